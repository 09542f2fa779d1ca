/*
 * Keeps four untyped fields whose meaning depends on the role an instance is set up for. As a
 * chunk builder, head and index are the first and last DiskCache chunks, properties is a reusable
 * buffer, and size counts the elements in finished chunks. As a creator-property table for bean
 * deserialization, head is the instantiator, index maps names to properties, and properties is the
 * ordered property array. As a native Realm set view, properties is the native pointer, while head
 * and index are passed on to object conversion. In call(), the fields hold a task, a delegate and
 * a futures list. Each method casts the fields to its own role's types, so only that role's
 * methods fit a given instance.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.common.util.concurrent.ListenableFuture;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.NativePointer;
import io.github.xilinjia.krdb.internal.interop.realm_binary_t;
import io.github.xilinjia.krdb.internal.interop.realm_decimal128_t;
import io.github.xilinjia.krdb.internal.interop.realm_object_id_t;
import io.github.xilinjia.krdb.internal.interop.realm_uuid_t;
import io.github.xilinjia.krdb.internal.interop.realm_value_t;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.Unit;

import org.mongodb.kbson.BsonDecimal128;
import org.mongodb.kbson.BsonObjectId;

public final class ManagedRealmSet implements ManagedSetBase, RequestSpec {
   /**
    * First chunk, value instantiator, conversion mediator or transform task, depending on the
    * role.
    */
   public Object head;
   /**
    * Last chunk, name-to-property map, class info or delegate, depending on the role.
    */
   public Object index;
   /**
    * Spare buffer, creator-property array, native set pointer or futures list, depending on the
    * role.
    */
   public Object properties;
   /**
    * Count of elements in finished chunks, or the number of creator properties or futures.
    */
   public int size;

   /**
    * Stores only the bitmap and the count; index and properties stay null.
    */
   public ManagedRealmSet(Bitmap bitmap, int size) {
      this.head = bitmap;
      this.index = null;
      this.properties = null;
      this.size = size;
   }

   /**
    * Aliases are registered before the primary names, so a primary name replaces an alias that
    * uses the same key. Ignored properties keep their slot in the array but get no map entry. The
    * map is written through a HashMap cast, so the case-insensitive map must be one.
    */
   public ManagedRealmSet(DeserializationContext context, ValueInstantiator instantiator, SettableBeanProperty[] creatorProps, boolean caseInsensitive, boolean addAliases) {
      this.head = instantiator;
      if (caseInsensitive) {
         this.index = new CaseInsensitiveMap();
      } else {
         this.index = new HashMap();
      }

      int count = creatorProps.length;
      this.size = count;
      this.properties = new SettableBeanProperty[count];
      if (addAliases) {
         // Aliases are cached on the property. They are looked up only while that field is null,
         // and the empty list is stored when there is no member or no alias, so each property is
         // looked up once.
         DeserializationConfig config = context.config;

         for (SettableBeanProperty prop : creatorProps) {
            if (!prop.isIgnored()) {
               List aliases = prop.aliases;
               if (aliases == null) {
                  AnnotationIntrospector introspector = config.getAnnotationIntrospector();
                  AnnotatedMember member = prop.getMember();
                  if (member != null) {
                     aliases = introspector.findPropertyAliases(member);
                  }

                  if (aliases == null) {
                     aliases = Collections.EMPTY_LIST;
                  }

                  prop.aliases = aliases;
               }

               if (!aliases.isEmpty()) {
                  for (PropertyName alias : (List<PropertyName>) aliases) {
                     ((HashMap) this.index).put(alias.name, prop);
                  }
               }
            }
         }
      }

      for (int i = 0; i < count; ++i) {
         SettableBeanProperty prop = creatorProps[i];
         ((SettableBeanProperty[]) this.properties)[i] = prop;
         if (!prop.isIgnored()) {
            ((HashMap) this.index).put(prop.propertyInfo.name, prop);
         }
      }

   }

   /**
    * Builds a new array in which each unresolved property is replaced by a copy carrying its value
    * deserializer; srcProps itself is not written. No aliases are registered.
    */
   public static ManagedRealmSet fromProperties(DeserializationContext context, ValueInstantiator instantiator, SettableBeanProperty[] srcProps, boolean caseInsensitive) {
      int count = srcProps.length;
      SettableBeanProperty[] creatorProps = new SettableBeanProperty[count];

      for (int i = 0; i < count; ++i) {
         SettableBeanProperty prop = srcProps[i];
         if (!prop.isResolved()) {
            prop = prop.withValueDeserializer(context.findValueDeserializer(prop.type, prop));
         }

         creatorProps[i] = prop;
      }

      return new ManagedRealmSet(context, instantiator, creatorProps, caseInsensitive, false);
   }

   /**
    * The array holds every finished chunk plus the current buffer. For example, finished chunks of
    * 12 and 24 (size 36) plus 5 pending entries give an array of 41 of arrayClass. The builder is
    * then cleared so it can start again.
    */
   public Object[] toTypedArray(final Object[] values, final int additionalElements, Class arrayClass) {
      int totalElements = this.size + additionalElements;
      Object[] resultArray = (Object[]) Array.newInstance(arrayClass, totalElements);
      this.copyChunks(totalElements, additionalElements, resultArray, values);
      this.clear();
      return resultArray;
   }

   /**
    * Returns null for unknown names and for ignored properties, since those were never put in the
    * map.
    */
   public SettableBeanProperty findProperty(String name) {
      return (SettableBeanProperty) ((HashMap) this.index).get(name);
   }

   /**
    * Starts a new build. clear() first moves the last chunk's array into properties, so the
    * largest earlier chunk is reused as the first buffer; otherwise a 12-slot array is made.
    */
   public Object[] getOrCreateBuffer() {
      this.clear();
      Object[] buffer = (Object[]) this.properties;
      if (buffer == null) {
         buffer = new Object[12];
         this.properties = buffer;
      }

      return buffer;
   }

   /**
    * Copies the first size entries of buffer into the spare buffer. The spare is replaced when it
    * is missing or too short; size 20 with a 12-slot spare gives a new 20-slot array. The given
    * buffer must hold at least size entries.
    */
   public Object[] resetBuffer(final int size, final Object[] buffer) {
      this.clear();
      Object[] current = (Object[]) this.properties;
      if (current == null || current.length < size) {
         this.properties = new Object[Math.max(12, size)];
      }

      System.arraycopy(buffer, 0, (Object[]) this.properties, 0, size);
      return (Object[]) this.properties;
   }

   /**
    * In the creator role, size is the creator-property count, which sets the parameter slots in
    * the buffer.
    */
   public PropertyValueBuffer createBuilder(final JsonParser parser, final DeserializationContext context, final ObjectIdReader objectIdReader) {
      return new PropertyValueBuffer(parser, context, this.size, objectIdReader);
   }

   @Override
   public NativePointer getNativePointer() {
      // In the Realm role, properties holds the native set pointer.
      return (LongPointerWrapper) this.properties;
   }

   /**
    * Finished chunks are copied whole and in list order, then lastChunkSize entries of lastChunk.
    * Because each finished chunk was added to size, callers pass size + lastChunkSize as
    * totalSize. Any other total raises an illegal-state error that reports both counts.
    */
   public void copyChunks(int totalSize, int lastChunkSize, Object targetArray, Object[] lastChunk) {
      DiskCache chunk = (DiskCache) this.head;
      int offset = 0;

      for (; chunk != null; chunk = (DiskCache) chunk.next) {
         Object[] values = (Object[]) chunk.value;
         int length = values.length;
         System.arraycopy(values, 0, targetArray, offset, length);
         offset += length;
      }

      System.arraycopy(lastChunk, 0, targetArray, offset, lastChunkSize);
      int copied = offset + lastChunkSize;
      if (copied == totalSize) {
         return;
      }

      ListUtil.illegalState(IteratorFailure.formatCounts(totalSize, copied, "Should have gotten ", " entries, got "));
   }

   @Override
   public void setCount(int count) {
      this.size = count;
   }

   /**
    * Starts from an immediate future of the delegate. For each of the first count futures that
    * FutureUtils.getDone reports as done, it fails if the task's item at that index is non-null;
    * otherwise it chains one more async transform on the direct executor. The returned future is
    * the end of that chain.
    */
   @Override
   public ListenableFuture call() throws ExecutionException {
      TransformTask task = (TransformTask) this.head;
      Delegate delegate = (Delegate) this.index;
      int count = this.size;
      ArrayList futures = (ArrayList) this.properties;
      ListenableFuture result = FutureUtils.immediateFuture(delegate);

      for (int i = 0; i < count; ++i) {
         if ((Boolean) FutureUtils.getDone((Future) futures.get(i))) {
            if (((List) task.items).get(i) != null) {
               Failures.raise();
               return null;
            }

            ResultMapper mapper = new ResultMapper(1);
            int flags = RequestFactory.flags;
            ElementLoader loader = RequestSource.current();
            result = FutureUtils.transformAsync(result, new TransformTask(3, loader, mapper), DirectExecutor.INSTANCE);
         }
      }

      return result;
   }

   /**
    * Converts the element into a native value inside a scope, then asks realm_set_find whether the
    * set holds it. An OBJECT element that is not managed returns false before any native work. A
    * null element is searched as the native null value.
    */
   @Override
   public boolean contains(Object element) {
      ObjectScope value = (ObjectScope) element;
      ValueEncoder encoder = ValueEncoder.INSTANCE;
      RealmObjectReference reference = null;
      if ((value != null ? ((ObjectConverter) value).type : null) == BsonType.OBJECT) {
         TypeKey key = ClassReflection.factory.getOrCreateKotlinClass(ObjectReferenceHolder.class);
         if (!ChangedFlags.isManaged(((ObjectConverter) value).asRealmObject(key))) {
            return false;
         }
      }

      // The scope owns the native memory behind the transport value and is freed once the lookup
      // has copied its result out.
      NativeValueScope scope = new NativeValueScope(14);
      realm_value_t transport;
      if (value == null) {
         transport = scope.nullTransport();
      } else {
         ObjectConverter converter = (ObjectConverter) value;
         switch (converter.type) {
            case BINARY:
               transport = scope.byteArrayTransport(converter.asByteArray());
               break;
            case BOOL:
               transport = scope.booleanTransport(converter.asBoolean());
               break;
            case DECIMAL128:
               transport = scope.decimal128Transport(converter.asDecimal128());
               break;
            case DICTIONARY:
            case LIST:
               // Unmanaged lists and dictionaries cannot be converted to a single native value, so
               // they are rejected as arguments.
               RulesEngineWrapper.illegalArgument("Cannot pass unmanaged collections as input argument");
               return false;
            case DOUBLE:
               transport = scope.doubleTransport(converter.asDouble());
               break;
            case FLOAT:
               transport = scope.floatTransport(converter.asFloat());
               break;
            case INT:
               transport = scope.longTransport(converter.asLong());
               break;
            case OBJECT:
               // Only objects that carry a Realm object reference can be looked up; without one
               // the argument is rejected.
               RealmObjectReference objectReference = ((ObjectReferenceHolder) converter.asRealmObject(ClassReflection.factory.getOrCreateKotlinClass(RealmModelObject.class))).getIo_realm_kotlin_objectReference();
               if (objectReference != null) {
                  reference = objectReference;
               }

               if (reference != null) {
                  transport = scope.realmObjectTransport(reference);
                  break;
               } else {
                  RulesEngineWrapper.illegalArgument("Cannot lookup unmanaged objects in realm");
                  return false;
               }
            case OBJECT_ID:
               // ObjectId and UUID values are built by the encoder from their raw bytes instead of
               // by the scope.
               transport = encoder.objectIdTransport(converter.asObjectId().toByteArray());
               break;
            case STRING:
               transport = scope.stringTransport(converter.asString());
               break;
            case TIMESTAMP:
               transport = scope.timestampTransport((ChainNode) converter.asRealmInstant());
               break;
            case UUID:
               transport = encoder.uuidTransport(((RealmAnyUuid) converter.asRealmUUID()).bytes);
               break;
            default:
               ConversionErrors.unsupported("If you want to convert a 'RealmAny' instance containing an object to a 'RealmValue' use 'realmAnyToRealmValue' (when working with 'RealmQuery') or 'realmAnyToRealmValueWithObjectImport' (when using an accessor).");
               return false;
         }
      }

      LongPointerWrapper pointer = (LongPointerWrapper) this.properties;
      long[] outIndex = new long[1];
      boolean[] outFound = new boolean[1];
      long setPtr = pointer.getPtr$cinterop_release();
      int state = NativeLibraryInfo.state;
      // The native call reports through one-element arrays, the matched index and a found flag;
      // only the flag is returned.
      realmcJNI.realm_set_find(setPtr, transport.a, transport, outIndex, outFound);
      boolean found = outFound[0];
      scope.free();
      return found;
   }

   @Override
   public int getCount() {
      return this.size;
   }

   @Override
   public RealmClassInfo getRealmClassInfo() {
      return (RealmClassInfo) this.index;
   }

   /**
    * If a tail chunk exists, its array is kept in properties as the spare buffer for the next
    * build. The chunk list and count are then dropped.
    */
   public void clear() {
      DiskCache tail = (DiskCache) this.index;
      if (tail != null) {
         this.properties = (Object[]) tail.value;
      }

      this.index = null;
      this.head = null;
      this.size = 0;
   }

   /**
    * Reads the element at position into a transport value and wraps it in an ObjectConverter
    * tagged with the matching BsonType and Kotlin class key. A null element returns null. A link
    * is turned into an object using head as the mediator and index as the class info.
    */
   @Override
   public Object get(int position) {
      LongPointerWrapper pointer = (LongPointerWrapper) this.properties;
      realm_value_t transport = new realm_value_t();
      long setPtr = pointer.getPtr$cinterop_release();
      int state = NativeLibraryInfo.state;
      realmcJNI.realm_set_get(setPtr, position, transport.a, transport);
      DelegatingHandler mediator = (DelegatingHandler) this.head;
      RealmClassInfo reference = (RealmClassInfo) this.index;
      int nativeType = realmcJNI.realm_value_t_type_get(transport.a, transport);
      RealmValueType nullType = RealmValueType.RLM_TYPE_NULL;
      int nullNativeValue = nullType.getNativeValue();
      int isNull;
      if (nativeType == nullNativeValue) {
         isNull = 1;
      } else {
         isNull = 0;
      }

      ObjectReferenceHolder noObject = null;
      if (isNull != 1) {
         if (isNull != 0) {
            BranchErrors.noWhenBranchMatched();
            return null;
         }

         RealmValueTypeCompanion typeCompanion = RealmValueType.Companion;
         int valueType = realmcJNI.realm_value_t_type_get(transport.a, transport);
         typeCompanion.getClass();
         RealmValueType type = RealmValueTypeCompanion.from(valueType);
         switch (type) {
            case RLM_TYPE_NULL:
               break;
            case RLM_TYPE_INT: {
               long longValue = realmcJNI.realm_value_t_integer_get(transport.a, transport);
               BsonType anyType = BsonType.INT;
               Class<Long> valueClass = long.class;
               TypeKey key = ClassReflection.factory.getOrCreateKotlinClass(valueClass);
               Long boxed = longValue;
               return new ObjectConverter(anyType, key, boxed);
            }
            case RLM_TYPE_BOOL: {
               boolean booleanValue = realmcJNI.realm_value_t__boolean_get(transport.a, transport);
               BsonType anyType = BsonType.BOOL;
               Class<Boolean> valueClass = boolean.class;
               TypeKey key = ClassReflection.factory.getOrCreateKotlinClass(valueClass);
               Boolean boxed = booleanValue;
               return new ObjectConverter(anyType, key, boxed);
            }
            case RLM_TYPE_STRING: {
               String text = realmcJNI.realm_value_t_string_get(transport.a, transport);
               text.getClass();
               return new ObjectConverter(BsonType.STRING, ClassReflection.factory.getOrCreateKotlinClass(String.class), text);
            }
            case RLM_TYPE_BINARY: {
               realm_binary_t binary = transport.a();
               byte[] data = realmcJNI.realm_binary_t_data_get(binary.a, binary);
               data.getClass();
               BsonType anyType = BsonType.BINARY;
               Class binaryClass = byte[].class;
               return new ObjectConverter(anyType, ClassReflection.factory.getOrCreateKotlinClass(binaryClass), data);
            }
            case RLM_TYPE_TIMESTAMP: {
               ChainNode instant = new ChainNode(KeyFactory.timestampOf(transport));
               return new ObjectConverter(BsonType.TIMESTAMP, ClassReflection.factory.getOrCreateKotlinClass(BsonTimestampType.class), instant);
            }
            case RLM_TYPE_FLOAT: {
               float floatValue = realmcJNI.realm_value_t_fnum_get(transport.a, transport);
               BsonType anyType = BsonType.FLOAT;
               Class<Float> valueClass = float.class;
               TypeKey key = ClassReflection.factory.getOrCreateKotlinClass(valueClass);
               Float boxed = floatValue;
               return new ObjectConverter(anyType, key, boxed);
            }
            case RLM_TYPE_DOUBLE: {
               double doubleValue = realmcJNI.realm_value_t_dnum_get(transport.a, transport);
               BsonType anyType = BsonType.DOUBLE;
               Class<Double> valueClass = double.class;
               TypeKey key = ClassReflection.factory.getOrCreateKotlinClass(valueClass);
               Double boxed = doubleValue;
               return new ObjectConverter(anyType, key, boxed);
            }
            case RLM_TYPE_DECIMAL128: {
               realm_decimal128_t decimalValue = transport.c();
               // The 128-bit value arrives as two longs; the second word is passed first and the
               // first word second to build the BsonDecimal128. A copy of the array is taken
               // before it is read.
               long[] words = realmcJNI.realm_decimal128_t_w_get(decimalValue.a, decimalValue);
               words.getClass();
               long[] wordsCopy = Arrays.copyOf(words, words.length);
               BsonDecimal128 decimal = BsonDecimal128.Companion.fromIEEE754BIDEncoding_PWzV0Is(wordsCopy[1], wordsCopy[0]);
               decimal.getClass();
               return new ObjectConverter(BsonType.DECIMAL128, ClassReflection.factory.getOrCreateKotlinClass(BsonDecimal128.class), decimal);
            }
            case RLM_TYPE_OBJECT_ID: {
               BsonObjectId.Companion idCompanion = BsonObjectId.Companion;
               // Each native short is narrowed to one byte of a 12-byte id, so the native array
               // must hold at most 12 entries.
               byte[] bytes = new byte[12];
               realm_object_id_t objectId = transport.d();
               short[] shorts = realmcJNI.realm_object_id_t_bytes_get(objectId.a, objectId);
               shorts.getClass();
               ArrayList copied = new ArrayList<>(shorts.length);
               int target = 0;

               for (int source = 0; source < shorts.length; ++source) {
                  bytes[target] = (byte) shorts[source];
                  copied.add(Unit.INSTANCE);
                  ++target;
               }

               BsonObjectId id = idCompanion.invoke(bytes);
               id.getClass();
               return new ObjectConverter(BsonType.OBJECT_ID, ClassReflection.factory.getOrCreateKotlinClass(BsonObjectId.class), id);
            }
            case RLM_TYPE_UUID: {
               // Same narrowing as for ObjectId, into 16 bytes.
               byte[] bytes = new byte[16];
               realm_uuid_t uuid = transport.e();
               short[] shorts = realmcJNI.realm_uuid_t_bytes_get(uuid.a, uuid);
               shorts.getClass();
               ArrayList copied = new ArrayList<>(shorts.length);
               int target = 0;

               for (int source = 0; source < shorts.length; ++source) {
                  bytes[target] = (byte) shorts[source];
                  copied.add(Unit.INSTANCE);
                  ++target;
               }

               RealmAnyUuid realmUuid = new RealmAnyUuid(bytes);
               return new ObjectConverter(BsonType.UUID, ClassReflection.factory.getOrCreateKotlinClass(BsonUuidType.class), realmUuid);
            }
            case RLM_TYPE_LINK: {
               KClassFactory factory = ClassReflection.factory;
               TypeKey linkKey = factory.getOrCreateKotlinClass(RealmLinkType.class);
               RealmLinkType link = (RealmLinkType) (realmcJNI.realm_value_t_type_get(transport.a, transport) != nullType.getNativeValue()
                     ? InteropUtilsKt.toRealmObject(KeyFactory.linkOf(transport), linkKey, mediator, reference)
                     : noObject);
               link.getClass();
               return new ObjectConverter(BsonType.OBJECT, factory.getOrCreateKotlinClass(RealmLinkType.class), link);
            }
            // Lists and dictionaries are treated as impossible set elements and raise an illegal
            // state.
            case RLM_TYPE_LIST:
               ListUtil.illegalState("Set should never container lists");
               return null;
            case RLM_TYPE_DICTIONARY:
               ListUtil.illegalState("Set should never container dictionaries");
               return null;
            default:
               RulesEngineWrapper.illegalArgument(StringConcat.concat("Unsupported type: ", type.name()));
               return null;
         }
      }

      return null;
   }

   /**
    * The full buffer becomes the new tail chunk, and its length is added to size. The next buffer
    * is returned empty and larger. A tail that already has a successor fails an assertion, since
    * chunks are only ever appended at the end.
    */
   public Object[] appendChunk(Object[] current) {
      DiskCache chunk = new DiskCache(12, current, null);
      if ((DiskCache) this.head == null) {
         this.index = chunk;
         this.head = chunk;
      } else {
         DiskCache tail = (DiskCache) this.index;
         if ((DiskCache) tail.next != null) {
            Assertions.fail();
            return null;
         }

         tail.next = chunk;
         this.index = chunk;
      }

      // Chunks grow 12, 24, 48 and so on up to 16384; 16384 grows to 20480; sizes of 262144 and
      // above are reused unchanged.
      int capacity = current.length;
      this.size += capacity;
      // Next chunk: doubled while small, a quarter larger while mid-sized, same size beyond that
      if (capacity < 16384) {
         capacity += capacity;
      } else if (capacity < 262144) {
         capacity += capacity >> 2;
      }

      return new Object[capacity];
   }

   @Override
   public boolean add(Object element, UpdatePolicy updatePolicy, LinkedHashMap cache) {
      return ManagedSetBase.super.add((ObjectScope) element, updatePolicy, cache);
   }

   /**
    * Uses the same conversion and checks as contains, then calls realm_set_erase and returns
    * whether a value was removed.
    */
   @Override
   public boolean removeInternal(Object element) {
      ObjectScope value = (ObjectScope) element;
      ValueEncoder encoder = ValueEncoder.INSTANCE;
      RealmObjectReference reference = null;
      if ((value != null ? ((ObjectConverter) value).type : null) == BsonType.OBJECT) {
         TypeKey key = ClassReflection.factory.getOrCreateKotlinClass(ObjectReferenceHolder.class);
         if (!ChangedFlags.isManaged(((ObjectConverter) value).asRealmObject(key))) {
            return false;
         }
      }

      NativeValueScope scope = new NativeValueScope(14);
      realm_value_t transport;
      if (value == null) {
         transport = scope.nullTransport();
      } else {
         ObjectConverter converter = (ObjectConverter) value;
         switch (converter.type) {
            case BINARY:
               transport = scope.byteArrayTransport(converter.asByteArray());
               break;
            case BOOL:
               transport = scope.booleanTransport(converter.asBoolean());
               break;
            case DECIMAL128:
               transport = scope.decimal128Transport(converter.asDecimal128());
               break;
            case DICTIONARY:
            case LIST:
               RulesEngineWrapper.illegalArgument("Cannot pass unmanaged collections as input argument");
               return false;
            case DOUBLE:
               transport = scope.doubleTransport(converter.asDouble());
               break;
            case FLOAT:
               transport = scope.floatTransport(converter.asFloat());
               break;
            case INT:
               transport = scope.longTransport(converter.asLong());
               break;
            case OBJECT:
               RealmObjectReference objectReference = ((ObjectReferenceHolder) converter.asRealmObject(ClassReflection.factory.getOrCreateKotlinClass(RealmModelObject.class))).getIo_realm_kotlin_objectReference();
               if (objectReference != null) {
                  reference = objectReference;
               }

               if (reference != null) {
                  transport = scope.realmObjectTransport(reference);
                  break;
               } else {
                  RulesEngineWrapper.illegalArgument("Cannot lookup unmanaged objects in realm");
                  return false;
               }
            case OBJECT_ID:
               transport = encoder.objectIdTransport(converter.asObjectId().toByteArray());
               break;
            case STRING:
               transport = scope.stringTransport(converter.asString());
               break;
            case TIMESTAMP:
               transport = scope.timestampTransport((ChainNode) converter.asRealmInstant());
               break;
            case UUID:
               transport = encoder.uuidTransport(((RealmAnyUuid) converter.asRealmUUID()).bytes);
               break;
            default:
               ConversionErrors.unsupported("If you want to convert a 'RealmAny' instance containing an object to a 'RealmValue' use 'realmAnyToRealmValue' (when working with 'RealmQuery') or 'realmAnyToRealmValueWithObjectImport' (when using an accessor).");
               return false;
         }
      }

      LongPointerWrapper pointer = (LongPointerWrapper) this.properties;
      boolean[] outErased = new boolean[1];
      long setPtr = pointer.getPtr$cinterop_release();
      int state = NativeLibraryInfo.state;
      realmcJNI.realm_set_erase(setPtr, transport.a, transport, outErased);
      boolean erased = outErased[0];
      scope.free();
      return erased;
   }

   /**
    * Fills parameters that were never seen, optionally rejects nulls, builds the bean from the
    * parameters, binds its object id, and then applies the buffered property values to it.
    */
   public Object buildObject(DeserializationContext context, PropertyValueBuffer buffer) {
      ValueInstantiator instantiator = (ValueInstantiator) this.head;
      SettableBeanProperty[] props = (SettableBeanProperty[]) this.properties;
      instantiator.getClass();
      DeserializationContext bufferContext = buffer.context;
      BitSet seen = buffer.paramsSeenBig;
      Object[] params = buffer.creatorParameters;
      fillMissing: {
         // A parameter counts as seen when its bit is set, in the BitSet if the buffer uses one,
         // otherwise in the int mask. For example, mask 0b101 with three parameters fills only
         // index 1 through findMissing.
         if (buffer.paramsNeeded > 0) {
            if (seen != null) {
               int length = params.length;

               // nextClearBit jumps directly to the next unseen index, so seen parameters are
               // skipped.
               for (int i = 0; (i = seen.nextClearBit(i)) < length; ++i) {
                  params[i] = buffer.findMissing(props[i]);
               }

               break fillMissing;
            }

            int mask = buffer.paramsSeen;
            int length = params.length;
            int i = 0;

            while (i < length) {
               if ((mask & 1) == 0) {
                  params[i] = buffer.findMissing(props[i]);
               }

               ++i;
               mask >>= 1;
            }
         }
      }

      // If reportInputMismatch returns, throw null raises a NullPointerException, so no bean is
      // built with a null creator parameter.
      if (bufferContext.isEnabled(DeserializationFeature.FAIL_ON_NULL_CREATOR_PROPERTIES)) {
         for (int i = 0; i < props.length; ++i) {
            if (params[i] == null) {
               SettableBeanProperty prop = props[i];
               Object[] args = new Object[]{prop.propertyInfo.name, prop.getCreatorIndex()};
               bufferContext.reportInputMismatch(prop, "Null value for creator property '%s' (index %d); `DeserializationFeature.FAIL_ON_NULL_FOR_CREATOR_PARAMETERS` enabled", args);
               throw null;
            }
         }
      }

      Object bean = instantiator.createFromObjectWith(context, params);
      if (bean != null) {
         ObjectIdReader idReader = buffer.objectIdReader;
         // An id reader requires an id value. Without one, input mismatch is reported and the
         // method throws.
         if (idReader != null) {
            Object idValue = buffer.idValue;
            if (idValue != null) {
               // The id is bound to the bean and, where the bean has an id property, set on it too.
               context.findObjectId(idValue, idReader.generator).bindItem(bean);
               if (idReader.idProperty != null) {
                  bean = idReader.idProperty.setAndReturn(bean, idValue);
               }
            } else {
               context.getClass();
               String message = "No Object Id found for an instance of " + com.fasterxml.jackson.databind.util.ClassUtil.classNameOf(bean)
                     + ", to assign to property '" + idReader.propertyName + "'";
               context.reportInputMismatch(idReader.idProperty, message);
               throw null;
            }
         }

         // Buffered values form a list linked through payload and are applied in order to the bean
         // after it is built.
         for (BaseDeviceControl pending = buffer.buffered; pending != null; pending = (BaseDeviceControl) pending.payload) {
            pending.applyConfig(bean);
         }
      }

      return bean;
   }

   @Override
   public boolean remove(Object element) {
      return ManagedSetBase.super.remove((ObjectScope) element);
   }

   /**
    * Appends every element of each finished chunk, then the first lastChunkSize entries of
    * lastChunk, and clears the builder. i is reset to 0 on each pass, so it is 0 when the last
    * chunk is read.
    */
   public void drainInto(final Object[] lastChunk, int lastChunkSize, ArrayList result) {
      DiskCache chunk = (DiskCache) this.head;
      int i;

      while (true) {
         i = 0;
         if (chunk == null) {
            break;
         }

         Object[] values = (Object[]) chunk.value;
         int length = values.length;

         for (; i < length; ++i) {
            result.add(values[i]);
         }

         chunk = (DiskCache) chunk.next;
      }

      for (; i < lastChunkSize; ++i) {
         result.add(lastChunk[i]);
      }

      this.clear();
   }

   /**
    * Hands the value to the dispatcher with an owner callback, an import callback that carries the
    * update policy, cache and scope, and two constant callbacks. The boolean result is returned
    * once the scope's native memory is freed.
    */
   @Override
   public boolean addInternal(Object element, UpdatePolicy updatePolicy, Map cache) {
      ObjectScope value = (ObjectScope) element;
      updatePolicy.getClass();
      cache.getClass();
      NativeValueScope scope = new NativeValueScope(14);
      boolean added = (Boolean) RealmValueDispatcher.dispatch(scope, value, new OwnerLambda(24, this),
            new ImportLambda(this, updatePolicy, cache, scope, 12), new ConstantLambda(20), new ConstantLambda(21));
      scope.free();
      return added;
   }

   /**
    * Does the same as toTypedArray but always yields a plain Object array sized size +
    * lastChunkSize.
    */
   public Object[] completeAndClearBuffer(int lastChunkSize, Object[] lastChunk) {
      int totalSize = this.size + lastChunkSize;
      Object[] result = new Object[totalSize];
      this.copyChunks(totalSize, lastChunkSize, result, lastChunk);
      this.clear();
      return result;
   }

   /**
    * All fields start null or zero, which is the empty state for a chunk builder: appendChunk then
    * starts a new list.
    */
   public ManagedRealmSet() {
   }
}
