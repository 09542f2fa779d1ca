/*
 * Packs key records into a command payload: a one-byte type, a one-byte count, then 261 bytes per
 * record.
 */
package unnamed;

public final class BatchApdu extends FotaFlags {
    public byte count;
    public Object[] items;

    public BatchApdu(byte type, KeyRecord[] records){
        super((byte) 90, null, 1026);
        count=1;
        items=(Object[])records;
        // With count 1 the payload is 2 + 261 = 263 bytes. Each record block is a type byte, then
        // the key at offset 1 with room for 4 bytes, then 256 value bytes at offset 5. A longer
        // key or a value shorter than 256 bytes makes arraycopy throw.
        byte[] payload=new byte[(2+count*(1+4+256))];
        payload[0]=type;
        payload[1]=count;
        for (int i=0;i<count;i++){
            KeyRecord record = ((KeyRecord[])this.items)[i];
            byte[] data=new byte[(1+4+256)];
            data[0]=record.type;
            System.arraycopy(record.key, 0,data, (0+1), record.key.length);
            System.arraycopy(record.value, 0,data, (0 + 1 + 4),256);
            System.arraycopy(data, 0, payload, (2+i*(1+4+256)), (1+4+256));
        }
        setPayload(payload);
        // key is inherited and is set to the first record's key.
        key = ((KeyRecord[])items)[0].key;
    }

    public BatchApdu(byte type, byte[] payload, int code) {
        super(type, payload, code);
    }
}
