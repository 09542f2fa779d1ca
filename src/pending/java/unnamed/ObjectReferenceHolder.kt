package unnamed

/**
* Model object that carries a reference to its underlying Realm object.
*/
public interface ObjectReferenceHolder : RealmModelObject {

    /**
     * Null when the object has no underlying Realm object attached.
     */
    public var io_realm_kotlin_objectReference: RealmObjectReference<out RealmModelObject>?
}
