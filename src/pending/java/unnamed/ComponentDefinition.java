/*
 * Describes one component: the interface types it provides, its dependencies, two integer codes
 * for instantiation and type, the factory that produces it, and a set of attributes. The
 * constructor stores each set as a read-only view. ofInstance builds a definition around an object
 * that already exists. requiredQualified and requiredClass start a ComponentBuilder from one type
 * with no extra types.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition {
    public final String name;
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory factory;
    public final Set attributes;

    public ComponentDefinition(String str, Set set, Set set2, int i, int i2, ComponentFactory componentFactory, Set set3) {
        this.name = str;
        // unmodifiableSet wraps the given set rather than copying it, so a caller that keeps and
        // changes its own set would see that change here; ofInstance avoids this by passing fresh
        // HashSet copies.
        this.providedInterfaces = Collections.unmodifiableSet(set);
        this.dependencies = Collections.unmodifiableSet(set2);
        this.instantiation = i;
        this.type = i2;
        this.factory = componentFactory;
        this.attributes = Collections.unmodifiableSet(set3);
    }

    public static ComponentBuilder requiredQualified(QualifiedType qualifiedType) {
        return new ComponentBuilder(qualifiedType, new QualifiedType[0]);
    }

    public static ComponentBuilder requiredClass(Class cls) {
        return new ComponentBuilder(cls, new Class[0]);
    }

    public static ComponentDefinition ofInstance(Object obj, Class cls, Class... clsArr) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(QualifiedType.of(cls));
        for (Class cls2 : clsArr) {
            // A null entry among the extra interfaces is rejected through ArgumentChecks with the
            // message "Null interface" before it is wrapped.
            ArgumentChecks.notNull(cls2, "Null interface");
            hashSet.add(QualifiedType.of(cls2));
        }
        // The result has a null name, empty dependency and attribute sets, 0 for both
        // instantiation and type, and an InstanceFactory built with 1 over the given object.
        return new ComponentDefinition(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 0, new InstanceFactory(1, obj), hashSet3);
    }

    /**
     * The name, factory and attributes are left out of this text.
     */
    public final String toString() {
        return "Component<" + Arrays.toString(this.providedInterfaces.toArray()) + ">{" + this.instantiation + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
