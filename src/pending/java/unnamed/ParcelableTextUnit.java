/*
 * Writes and reads packed unit values through a Parcel. writeTextUnit writes a one-byte tag for
 * the type and then the float if the type is not 0; readUnit turns the tag back into a type and
 * returns UNSPECIFIED for type 0.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelableTextUnit {
    public Parcel parcel;

    public final long readTextUnit() {
        int ignored = TextUnitDefaults.marker;
        long readLong = this.parcel.readLong();
        // If the low six bits are below 16 the value is returned as read; otherwise those bits go
        // up by one with the upper bits kept, so low bits of 20 become 21.
        return (readLong & 63) < 16 ? readLong : (readLong & (-64)) | ((readLong & 63) + 1);
    }

    public final long readUnit() {
        Parcel parcel = this.parcel;
        byte readByte = parcel.readByte();
        // Tag 1 maps to 4294967296L (1L << 32), tag 2 to 8589934592L (2L << 32), and any other
        // byte to 0.
        long type = readByte == 1 ? 4294967296L : readByte == 2 ? 8589934592L : 0L;
        if (TextUnitTypes.equal(type, 0L)) {
            return TextUnits.UNSPECIFIED;
        }
        return TextUnitBuilder.pack(type, parcel.readFloat());
    }

    public final void writeByte(byte b) {
        this.parcel.writeByte(b);
    }

    public final void writeFloat(float f) {
        this.parcel.writeFloat(f);
    }

    public final void writeTextUnit(long unit) {
        long type = TextUnits.typeOf(unit);
        byte tag = 0;
        if (!TextUnitTypes.equal(type, 0L)) {
            if (TextUnitTypes.equal(type, 4294967296L)) {
                tag = 1;
            } else if (TextUnitTypes.equal(type, 8589934592L)) {
                tag = 2;
            }
        }
        writeByte(tag);
        if (TextUnitTypes.equal(TextUnits.typeOf(unit), 0L)) {
            return;
        }
        writeFloat(TextUnits.floatValue(unit));
    }
}
