/*
 * Wraps a JNA Pointer so subclasses cross the native boundary as plain pointers: toNative hands
 * out the pointer, and fromNative makes a new instance of the converter's runtime class and gives
 * it the incoming pointer. Equality and hashing follow the wrapped pointer.
 */
package unnamed;

import com.sun.jna.Pointer;

/**
 * 封装了JNA底层的操作对象。
 */
public abstract class NativeHandle implements NativeMappedType {

    private Pointer pointer;


    public NativeHandle(Pointer pointer) {
        this.pointer = pointer;
    }

    public NativeHandle() {
        pointer = null;
    }

    /**
     * 判断两个句柄是否相等。
     */
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        if (rhs instanceof NativeHandle) {
            Pointer ptr = ((NativeHandle) rhs).getPointer();
            if (this.pointer == null) {
                return ptr == null;
            }
            return this.pointer.equals(ptr);
        }
        return false;
    }

    /**
     * A null native value yields null, not a handle holding a null pointer; the instance used for
     * the conversion is left unchanged.
     */
    @Override
    public Object fromNative(Object o, NativeConversionContext context) {
        if (o == null) {
            return null;
        }
        Class<?> clazz = this.getClass();
        NativeHandle instance = (NativeHandle) NativeHandleCreator.createInstance(clazz);
        instance.pointer = (Pointer) o;
        return instance;
    }

    public Pointer getPointer() {
        return pointer;
    }

    /**
     * Consistent with equals: handles with equal pointers hash alike, and a null pointer hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return pointer != null ? pointer.hashCode() : 0;
    }

    @Override
    public Class<?> nativeType() {
        return Pointer.class;
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    @Override
    public Object toNative() {
        return getPointer();
    }

    @Override
    public String toString() {
        if (pointer == null) {
            return "NULL";
        }
        return pointer.toString() + " (" + super.toString() + ")";
    }
}
