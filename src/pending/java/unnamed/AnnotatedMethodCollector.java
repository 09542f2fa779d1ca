/*
 * Gathers a class's eligible instance methods into a caller-supplied LinkedHashMap keyed by
 * MethodKey, merging in annotations from matching mix-in methods. collectMethods runs
 * collectSuperclassMethods first, which adds annotation-only entries whose Method is null, then
 * walks the class's own methods to fill in or merge into those entries. Annotation work happens
 * only when payload, read as an AnnotationInspector, is non-null. isCollectableMethod is the
 * filter both passes share.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AnnotatedMethodCollector extends AbstractUnsafeAccessor {
    /**
     * Null whenever the constructor got a null introspector, whatever mixIns was passed; otherwise
     * the given lookup.
     */
    public final MixInLookup mixInResolver;
    
    public AnnotatedMethodCollector(final AnnotationInspector introspector, final MixInLookup mixIns) {
        super(0, introspector);
        final MixInLookup mixInResolver;
        if (introspector == null) {
            mixInResolver = null;
        }
        else {
            mixInResolver = mixIns;
        }
        this.mixInResolver = mixInResolver;
    }
    
    /**
     * Mix-in entries must be added before the class pass, because that pass looks for them with a
     * null method to attach the real Method. Existing map entries are merged into, never replaced.
     */
    public final void collectMethods(final TypeContext typeContext, final Class<?> clazz, final LinkedHashMap methods, final Class<?> mixInClass) {
        if (mixInClass != null) {
            this.collectSuperclassMethods(typeContext, clazz, methods, mixInClass);
        }
        if (clazz != null) {
            for (final Method method : com.fasterxml.jackson.databind.util.ClassUtil.getClassMethods((Class)clazz)) {
                if (isCollectableMethod(method)) {
                    final MethodKey key = new MethodKey(method);
                    final MethodEntry entry = (MethodEntry)methods.get((Object)key);
                    final AnnotationInspector introspector = (AnnotationInspector)this.payload;
                    if (entry == null) {
                        // With no inspector, the entry gets the shared empty annotation set
                        // instead of the method's declared annotations.
                        methods.put((Object)key, (Object)new MethodEntry(typeContext, method, (introspector == null) ? AnnotationSets.EMPTY : this.buildAnnotations(method.getDeclaredAnnotations())));
                    }
                    else {
                        if (introspector != null) {
                            entry.annotations = this.addInheritedAnnotations(entry.annotations, method.getDeclaredAnnotations());
                        }
                        final Method existing = entry.method;
                        // A null method means only a mix-in supplied this key so far; the real
                        // method takes its place and the entry keeps its typeContext.
                        if (existing == null) {
                            entry.method = method;
                        }
                        else if (Modifier.isAbstract(existing.getModifiers()) && !Modifier.isAbstract(method.getModifiers())) {
                            entry.method = method;
                            entry.typeContext = typeContext;
                        }
                    }
                }
            }
        }
    }
    
    public final void collectSuperclassMethods(final TypeContext typeContext, final Class<?> clazz, final LinkedHashMap methods, final Class<?> mixInClass) {
        if ((AnnotationInspector)this.payload != null) {
            final Annotation[] noAnnotations = com.fasterxml.jackson.databind.util.ClassUtil.NO_ANNOTATIONS;
            List<Class> classes;
            // No mix-in classes are scanned when there is no mix-in, when it is the target class
            // itself, or when it is Object.
            if (mixInClass == null || mixInClass == clazz || mixInClass == Object.class) {
                final List emptyList = Collections.emptyList();
                classes = (List<Class>)emptyList;
            }
            else {
                classes = new ArrayList<Class>(8);
                com.fasterxml.jackson.databind.util.ClassUtil.a(mixInClass, clazz, (List)classes);
            }
            Method[] declaredMethods;
            Method method;
            int length;
            int i = 0;
            // The for-update resets i to 0, so each class's declared-methods array is scanned from
            // its start.
            for (Iterator<Class> iterator = classes.iterator(); iterator.hasNext(); i = 0) {
                declaredMethods = iterator.next().getDeclaredMethods();
                length = declaredMethods.length;
                while (i < length) {
                    method = declaredMethods[i];
                    if (isCollectableMethod(method)) {
                        final MethodKey key = new MethodKey(method);
                        final MethodEntry entry = (MethodEntry)methods.get((Object)key);
                        final Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                        if (entry == null) {
                            // This entry's Method stays null until collectMethods finds the same
                            // key on the target class.
                            methods.put((Object)key, (Object)new MethodEntry(typeContext, (Method)null, this.buildAnnotations(declaredAnnotations)));
                        }
                        else {
                            entry.annotations = this.addInheritedAnnotations(entry.annotations, declaredAnnotations);
                        }
                    }
                    ++i;
                }
            }
        }
    }
    
    /**
     * Excludes static, synthetic and bridge methods and any with three or more parameters; a
     * two-parameter instance method passes, a three-parameter one does not.
     */
    public static boolean isCollectableMethod(final Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !method.isSynthetic() && !method.isBridge() && method.getParameterTypes().length <= 2;
    }
}
