/*
 * Presents an array as a Collection that supports reads only; every mutating method throws
 * UnsupportedOperationException. Membership checks scan the array through ByteArraysKt.contains,
 * size and isEmpty read the array length, and toArray chooses between the backing array and a copy
 * according to reuseArray.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayCollection implements Collection, TransportListener {
   /**
    * The array is kept by reference, so later changes to it by its owner show through this
    * collection.
    */
   public final Object[] elements;
   public final boolean reuseArray;

   public final Object[] toArray(Object[] array) {
      array.getClass();
      // The getClass call makes a null array fail with NullPointerException before delegating to
      // RememberScope.toArray.
      return RememberScope.toArray(this, array);
   }

   public ReadOnlyArrayCollection(Object[] elements, boolean reuseArray) {
      // A null array is rejected here with NullPointerException.
      elements.getClass();
      this.elements = elements;
      this.reuseArray = reuseArray;
   }

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean contains(Object element) {
      return ByteArraysKt.contains(this.elements, element);
   }

   @Override
   public final boolean containsAll(Collection collection) {
      collection.getClass();
      Iterable iterable = (Iterable)collection;
      // An empty argument collection is trivially contained, so the result is true.
      if (((Collection)iterable).isEmpty()) {
         return true;
      } else {
         Iterator iterator = iterable.iterator();

         // Returns true once the iterator runs out, and false at the first element not found. For
         // example, elements [a, b] checked against {a, c} gives false at c.
         do {
            if (!iterator.hasNext()) {
               return true;
            }
         } while(ByteArraysKt.contains(this.elements, iterator.next()));

         return false;
      }
   }

   @Override
   public final boolean isEmpty() {
      return this.elements.length == 0;
   }

   @Override
   public final Iterator iterator() {
      Object[] source = this.elements;
      source.getClass();
      return new ArrayElementIterator(source);
   }

   @Override
   public final boolean remove(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final int size() {
      return this.elements.length;
   }

   @Override
   public final Object[] toArray() {
      Object[] source = this.elements;
      source.getClass();
      // Without reuseArray, every call returns a fresh Object[] copy that callers may modify. With
      // reuseArray, the backing array itself is returned only when its runtime class is exactly
      // Object[]; a typed array such as String[] is still copied, so the result can hold any
      // object.
      if (!this.reuseArray) {
         source = Arrays.copyOf(source, source.length, Object[].class);
         source.getClass();
         return source;
      } else if (source.getClass().equals(Object[].class)) {
         return source;
      } else {
         source = Arrays.copyOf(source, source.length, Object[].class);
         source.getClass();
         return source;
      }
   }
}
