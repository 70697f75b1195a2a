// Stand-in for Firebase's CustomClassMapper (part of Firestore and the Realtime Database, not served here):
// turns the app's model objects into stored values and back, by the same bean rules as the real mapper.
package com.google.firebase.standin;

import android.util.Log;
import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serializes and deserializes like Firebase's mapper: properties come from public getters (get/is), setters,
 * public fields, and private fields of properties that have a getter; the name is the accessor name without
 * its prefix and with its leading capitals in lower case (getAuthorID gives "authorID"), unless a PropertyName
 * annotation names it. A model needs a no-argument constructor to be read. Keys are matched case-sensitively.
 */
public final class ClassMapper {

    /** What differs between the Firestore and the Realtime Database mapper. */
    public static final class Flavor {
        final Class<? extends Annotation> propertyName;
        final Class<? extends Annotation> ignoreExtra;
        final Class<? extends Annotation> documentId;
        final boolean firestore;
        final String tag;

        public Flavor(Class<? extends Annotation> propertyName, Class<? extends Annotation> ignoreExtra,
                Class<? extends Annotation> documentId, boolean firestore, String tag) {
            this.propertyName = propertyName;
            this.ignoreExtra = ignoreExtra;
            this.documentId = documentId;
            this.firestore = firestore;
            this.tag = tag;
        }
    }

    /** Thrown for values the real mapper refuses; each flavor wraps it in its own exception type. */
    public static final class MappingException extends RuntimeException {
        public MappingException(String message) {
            super(message);
        }

        public MappingException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Values that pass through serialization unchanged in the given flavor (Timestamp, references...). */
    public interface Passthrough {
        boolean passes(Object value);
    }

    private final Flavor flavor;
    private final Passthrough passthrough;
    private final Map<Class<?>, Bean> beans = new ConcurrentHashMap<>();

    public ClassMapper(Flavor flavor, Passthrough passthrough) {
        this.flavor = flavor;
        this.passthrough = passthrough;
    }

    // ---------------------------------------------------------------------------------------------- write

    /** A value as it is stored: null, Boolean, Long, Double, String, Map, List or a passthrough value. */
    public Object serialize(Object o) {
        return serialize(o, "");
    }

    /**
     * Firebase's mappers stop at a nesting depth of 500 and report a likely object cycle. This
     * stub has no depth limit, so a model that refers back to itself recurses through
     * Bean.serialize until the stack overflows.
     */
    private Object serialize(Object o, String path) {
        if (o == null) {
            return null;
        }
        if (o instanceof String || o instanceof Boolean) {
            return o;
        }
        if (o instanceof Number) {
            if (o instanceof Long || o instanceof Integer) {
                return ((Number) o).longValue();
            }
            if (o instanceof Double || o instanceof Float) {
                return ((Number) o).doubleValue();
            }
            if (!flavor.firestore && (o instanceof Short || o instanceof Byte)) {
                return ((Number) o).longValue();
            }
            throw fail(path, "Numbers of type " + o.getClass().getSimpleName()
                    + " are not supported, please use an int, long, float or double");
        }
        if (passthrough != null && passthrough.passes(o)) {
            return o;
        }
        if (o instanceof Character) {
            throw fail(path, "Characters are not supported, please use Strings");
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw fail(path, "Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                out.put(key, serialize(e.getValue(), path.isEmpty() ? key : path + "." + key));
            }
            return out;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw fail(path, "Serializing Collections is not supported, please use Lists instead");
            }
            List<Object> out = new ArrayList<>();
            int i = 0;
            for (Object item : (List<?>) o) {
                out.add(serialize(item, path + "." + i++));
            }
            return out;
        }
        if (o.getClass().isArray()) {
            throw fail(path, "Serializing Arrays is not supported, please use Lists instead");
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Date && flavor.firestore) {
            return new com.google.firebase.Timestamp((Date) o);
        }
        if (o instanceof Date || o instanceof Class || o instanceof Type) {
            throw fail(path, "Serializing " + o.getClass().getName() + " is not supported");
        }
        return bean(o.getClass()).serialize(o, path);
    }

    // ---------------------------------------------------------------------------------------------- read

    /** Reads a stored value into the given class, as DataSnapshot.getValue(Class) / toObject(Class) do. */
    @SuppressWarnings("unchecked")
    public <T> T deserialize(Object value, Class<T> clazz) {
        return (T) deserialize(value, (Type) clazz, "", null);
    }

    /** The document's id and reference, for the properties that carry the document id annotation. */
    private final ThreadLocal<Object[]> document = new ThreadLocal<>();

    /** As deserialize(value, clazz), for a document with the given id and reference object. */
    public <T> T deserialize(Object value, Class<T> clazz, String documentId, Object documentReference) {
        Object[] previous = document.get();
        document.set(new Object[] {documentId, documentReference});
        try {
            return deserialize(value, clazz);
        } finally {
            document.set(previous);
        }
    }

    private Object deserialize(Object o, Type type, String path, Map<TypeVariable<?>, Type> vars) {
        if (type instanceof TypeVariable) {
            Type bound = vars == null ? null : vars.get(type);
            if (bound == null) {
                bound = ((TypeVariable<?>) type).getBounds()[0];
            }
            return deserialize(o, bound, path, vars);
        }
        if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            if (w.getLowerBounds().length > 0) {
                throw fail(path, "Generic lower-bounded wildcard types are not supported");
            }
            return deserialize(o, w.getUpperBounds()[0], path, vars);
        }
        if (type instanceof GenericArrayType) {
            throw fail(path, "Generic Arrays are not supported, please use Lists instead");
        }
        if (type instanceof ParameterizedType) {
            return deserializeParameterized(o, (ParameterizedType) type, path, vars);
        }
        Class<?> clazz = (Class<?>) type;
        if (o == null) {
            return null;
        }
        if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class
                || clazz == Character.class || clazz == String.class) {
            return primitive(o, clazz, path);
        }
        if (clazz == Object.class) {
            return plain(o);
        }
        if (clazz.isArray()) {
            throw fail(path, "Converting to Arrays is not supported, please use Lists instead");
        }
        if (clazz.getTypeParameters().length > 0) {
            throw fail(path, "Class " + clazz.getName() + " has generic type parameters, please use"
                    + " GenericTypeIndicator instead");
        }
        if (Map.class.isAssignableFrom(clazz) || List.class.isAssignableFrom(clazz)
                || Collection.class.isAssignableFrom(clazz)) {
            return plain(o);
        }
        if (passthrough != null && passthrough.passes(o) && clazz.isInstance(o)) {
            return o;
        }
        if (clazz.isEnum()) {
            if (!(o instanceof String)) {
                throw fail(path, "Expected a String while deserializing to enum " + clazz
                        + " but got a " + o.getClass());
            }
            for (Object constant : clazz.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(o)) {
                    return constant;
                }
            }
            throw fail(path, "Could not find enum value of " + clazz.getName() + " for value \"" + o + "\"");
        }
        if (clazz == Date.class && flavor.firestore && o instanceof com.google.firebase.Timestamp) {
            return ((com.google.firebase.Timestamp) o).toDate();
        }
        if (o instanceof Map) {
            return bean(clazz).deserialize((Map<?, ?>) o, path, vars);
        }
        if (o instanceof List && !flavor.firestore) {
            return bean(clazz).deserialize(listAsMap((List<?>) o), path, vars);
        }
        throw fail(path, "Can't convert object of type " + o.getClass().getName() + " to type " + clazz.getName());
    }

    private Object deserializeParameterized(Object o, ParameterizedType type, String path,
            Map<TypeVariable<?>, Type> vars) {
        Class<?> raw = (Class<?>) type.getRawType();
        if (o == null) {
            return null;
        }
        if (List.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw)) {
            List<?> in = o instanceof List ? (List<?>) o : null;
            if (in == null && o instanceof Map && !flavor.firestore) {
                in = new ArrayList<>(((Map<?, ?>) o).values());
            }
            if (in == null) {
                throw fail(path, "Expected a List, but got a " + o.getClass());
            }
            List<Object> out = new ArrayList<>();
            int i = 0;
            for (Object item : in) {
                out.add(deserialize(item, type.getActualTypeArguments()[0], path + "." + i++, vars));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type keyType = type.getActualTypeArguments()[0];
            if (!keyType.equals(String.class) && !(keyType instanceof WildcardType)
                    && !(keyType instanceof TypeVariable)) {
                throw fail(path, "Only Maps with string keys are supported, but found Map with key type " + keyType);
            }
            Map<?, ?> in = o instanceof Map ? (Map<?, ?>) o
                    : (o instanceof List && !flavor.firestore ? listAsMap((List<?>) o) : null);
            if (in == null) {
                throw fail(path, "Expected a Map while deserializing, but got a " + o.getClass());
            }
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : in.entrySet()) {
                out.put((String) e.getKey(), deserialize(e.getValue(), type.getActualTypeArguments()[1],
                        path + "." + e.getKey(), vars));
            }
            return out;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            throw fail(path, "Collections are not supported, please use Lists instead");
        }
        Map<TypeVariable<?>, Type> inner = new HashMap<>();
        TypeVariable<?>[] params = raw.getTypeParameters();
        for (int i = 0; i < params.length; i++) {
            Type arg = type.getActualTypeArguments()[i];
            if (arg instanceof TypeVariable && vars != null && vars.containsKey(arg)) {
                arg = vars.get(arg);
            }
            inner.put(params[i], arg);
        }
        if (!(o instanceof Map)) {
            throw fail(path, "Can't convert object of type " + o.getClass().getName() + " to type " + raw.getName());
        }
        return bean(raw).deserialize((Map<?, ?>) o, path, inner);
    }

    private static Map<String, Object> listAsMap(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                m.put(Integer.toString(i), list.get(i));
            }
        }
        return m;
    }

    /** Stored values handed out as plain Java objects (maps and lists copied). */
    @SuppressWarnings("unchecked")
    public static Object plain(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                out.put(e.getKey(), plain(e.getValue()));
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) o) {
                out.add(plain(item));
            }
            return out;
        }
        return o;
    }

    private Object primitive(Object o, Class<?> clazz, String path) {
        if (clazz == String.class) {
            if (o instanceof String) {
                return o;
            }
            throw fail(path, "Failed to convert value of type " + o.getClass().getName() + " to String");
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            if (o instanceof Boolean) {
                return o;
            }
            throw fail(path, "Failed to convert value of type " + o.getClass().getName() + " to boolean");
        }
        if (clazz == Integer.class || clazz == int.class) {
            if (o instanceof Number) {
                Number n = (Number) o;
                double d = n.doubleValue();
                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                    return n.intValue();
                }
                throw fail(path, "Numeric value out of 32-bit integer range: " + d
                        + ". Did you mean to use a long or double instead of an int?");
            }
            throw fail(path, "Failed to convert a value of type " + o.getClass().getName() + " to int");
        }
        if (clazz == Long.class || clazz == long.class) {
            if (o instanceof Number) {
                Number n = (Number) o;
                if (o instanceof Double || o instanceof Float) {
                    double d = n.doubleValue();
                    if (d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) {
                        return (long) d;
                    }
                    throw fail(path, "Numeric value out of 64-bit long range: " + d
                            + ". Did you mean to use a double instead of a long?");
                }
                return n.longValue();
            }
            throw fail(path, "Failed to convert a value of type " + o.getClass().getName() + " to long");
        }
        if (clazz == Double.class || clazz == double.class) {
            if (o instanceof Number) {
                return ((Number) o).doubleValue();
            }
            throw fail(path, "Failed to convert a value of type " + o.getClass().getName() + " to double");
        }
        if (clazz == Float.class || clazz == float.class) {
            if (o instanceof Number) {
                return ((Number) o).floatValue();
            }
            throw fail(path, "Failed to convert a value of type " + o.getClass().getName() + " to float");
        }
        if (clazz == Number.class && o instanceof Number) {
            return o;
        }
        throw fail(path, "Deserializing values to " + clazz.getSimpleName() + " is not supported");
    }

    /**
     * Firestore's mapper starts a serialization error with "Could not serialize object." and adds
     * that prefix even at the root. Here every failure with a path, including serialization
     * failures, gets "Could not deserialize object.", and a failure at the root gets no prefix at
     * all.
     */
    private MappingException fail(String path, String message) {
        if (path != null && !path.isEmpty()) {
            message = "Could not deserialize object. " + message + " (found in field '" + path + "')";
        }
        return new MappingException(message);
    }

    // ---------------------------------------------------------------------------------------------- beans

    private Bean bean(Class<?> clazz) {
        Bean b = beans.get(clazz);
        if (b == null) {
            b = new Bean(clazz);
            beans.put(clazz, b);
        }
        return b;
    }

    /** The properties of one model class, found as Firebase's BeanMapper finds them. */
    public final class Bean {
        final Class<?> clazz;
        final Constructor<?> constructor;
        final Map<String, String> properties = new LinkedHashMap<>(); // lower-case name -> name
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new HashMap<>();
        final java.util.Set<String> documentIdProperties = new java.util.HashSet<>();
        final boolean ignoreExtra;

        Bean(Class<?> clazz) {
            this.clazz = clazz;
            Constructor<?> c;
            try {
                c = clazz.getDeclaredConstructor();
                c.setAccessible(true);
            } catch (NoSuchMethodException e) {
                c = null;
            }
            constructor = c;
            ignoreExtra = flavor.ignoreExtra != null && clazz.isAnnotationPresent(flavor.ignoreExtra);

            for (Method m : clazz.getMethods()) {
                if (includeGetter(m)) {
                    String name = propertyName(m);
                    addProperty(name);
                    if (!getters.containsKey(name)) {
                        getters.put(name, m);
                    }
                    markDocumentId(m, name);
                }
            }
            for (Field f : clazz.getFields()) {
                if (includeField(f)) {
                    addProperty(propertyName(f));
                }
            }
            Class<?> current = clazz;
            while (current != null && current != Object.class) {
                for (Method m : current.getDeclaredMethods()) {
                    if (includeSetter(m)) {
                        String name = propertyName(m);
                        if (!setters.containsKey(name)) {
                            m.setAccessible(true);
                            setters.put(name, m);
                        }
                        markDocumentId(m, name);
                    }
                }
                for (Field f : current.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                        continue;
                    }
                    String name = propertyName(f);
                    if (properties.containsKey(name.toLowerCase(Locale.US)) && !fields.containsKey(name)) {
                        f.setAccessible(true);
                        fields.put(name, f);
                    }
                    markDocumentId(f, name);
                }
                current = current.getSuperclass();
            }
        }

        private void markDocumentId(AccessibleObject member, String name) {
            if (flavor.documentId != null && member.isAnnotationPresent(flavor.documentId)) {
                documentIdProperties.add(name);
            }
        }

        private void addProperty(String name) {
            String old = properties.put(name.toLowerCase(Locale.US), name);
            if (old != null && !old.equals(name)) {
                throw new MappingException("Found two getters or fields with conflicting case sensitivity for"
                        + " property: " + name.toLowerCase(Locale.US));
            }
        }

        Object serialize(Object o, String path) {
            if (properties.isEmpty()) {
                throw fail(path, "No properties to serialize found on class " + clazz.getName());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String name : properties.values()) {
                if (documentIdProperties.contains(name)) {
                    continue;
                }
                Object value;
                try {
                    Method getter = getters.get(name);
                    if (getter != null) {
                        getter.setAccessible(true);
                        value = getter.invoke(o);
                    } else {
                        Field f = fields.get(name);
                        if (f == null) {
                            throw new IllegalStateException("Bean property without field or getter: " + name);
                        }
                        value = f.get(o);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new MappingException("Could not read property " + name + " of " + clazz.getName(), e);
                }
                // Firestore's mapper writes a server timestamp for a null property marked with its
                // ServerTimestamp annotation. This stub knows no such annotation, so the null is
                // stored as it is.
                out.put(name, ClassMapper.this.serialize(value, path.isEmpty() ? name : path + "." + name));
            }
            return out;
        }

        Object deserialize(Map<?, ?> values, String path, Map<TypeVariable<?>, Type> vars) {
            if (constructor == null) {
                throw fail(path, "Class " + clazz.getName() + " does not define a no-argument constructor. If you"
                        + " are using ProGuard, make sure these constructors are not stripped");
            }
            Object instance;
            try {
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new MappingException("Could not create " + clazz.getName(), e);
            }
            for (Map.Entry<?, ?> e : values.entrySet()) {
                String name = (String) e.getKey();
                String child = path.isEmpty() ? name : path + "." + name;
                try {
                    Method setter = setters.get(name);
                    if (setter != null) {
                        Type t = setter.getGenericParameterTypes()[0];
                        setter.invoke(instance, ClassMapper.this.deserialize(e.getValue(), t, child, vars));
                        continue;
                    }
                    Field f = fields.get(name);
                    if (f != null) {
                        Object v = ClassMapper.this.deserialize(e.getValue(), f.getGenericType(), child, vars);
                        if (v == null && f.getType().isPrimitive()) {
                            continue;
                        }
                        f.set(instance, v);
                        continue;
                    }
                } catch (java.lang.reflect.InvocationTargetException ex) {
                    throw new MappingException("Could not set property " + name + " of " + clazz.getName(),
                            ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new MappingException("Could not set property " + name + " of " + clazz.getName(), ex);
                }
                // Firebase's ThrowOnExtraProperties annotation, which turns an unknown key into an
                // error, has no counterpart in this stub. Without the ignore-extra annotation an
                // unknown key only logs a warning; with that annotation nothing happens at all.
                if (!ignoreExtra) {
                    String message = "No setter/field for " + name + " found on class " + clazz.getName();
                    if (properties.containsKey(name.toLowerCase(Locale.US))) {
                        message += " (fields/setters are case sensitive!)";
                    }
                    Log.w(flavor.tag, message);
                }
            }
            fillDocumentId(instance, values, path);
            return instance;
        }

        /** Puts the document's id (String) or reference into the properties marked with the annotation. */
        private void fillDocumentId(Object instance, Map<?, ?> values, String path) {
            Object[] doc = document.get();
            if (documentIdProperties.isEmpty() || doc == null) {
                return;
            }
            for (String name : documentIdProperties) {
                if (values.containsKey(name)) {
                    throw fail(path, "'" + name + "' was found from document " + doc[1] + ", cannot apply @DocumentId"
                            + " on this property for class " + clazz.getName());
                }
                Method setter = setters.get(name);
                Field f = fields.get(name);
                Class<?> type = setter != null ? setter.getParameterTypes()[0] : f != null ? f.getType() : null;
                if (type == null) {
                    continue;
                }
                Object value;
                if (type == String.class) {
                    value = doc[0];
                } else if (doc[1] != null && type.isInstance(doc[1])) {
                    value = doc[1];
                } else {
                    throw fail(path, "Field is annotated with @DocumentId but is " + type
                            + " instead of String or DocumentReference.");
                }
                try {
                    if (setter != null) {
                        setter.invoke(instance, value);
                    } else {
                        f.set(instance, value);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new MappingException("Could not set document id property " + name, e);
                }
            }
        }

        private boolean includeGetter(Method m) {
            String n = m.getName();
            if (!n.startsWith("get") && !n.startsWith("is")) {
                return false;
            }
            if (m.getDeclaringClass() == Object.class || !Modifier.isPublic(m.getModifiers())
                    || Modifier.isStatic(m.getModifiers()) || m.getReturnType() == void.class
                    || m.getParameterTypes().length != 0 || m.isBridge() || m.isSynthetic() || excluded(m)) {
                return false;
            }
            return true;
        }

        private boolean includeSetter(Method m) {
            if (!m.getName().startsWith("set") || m.getDeclaringClass() == Object.class
                    || Modifier.isStatic(m.getModifiers()) || m.getReturnType() != void.class
                    || m.getParameterTypes().length != 1 || m.isBridge() || m.isSynthetic() || excluded(m)) {
                return false;
            }
            return true;
        }

        private boolean includeField(Field f) {
            return f.getDeclaringClass() != Object.class && Modifier.isPublic(f.getModifiers())
                    && !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !excluded(f);
        }
    }

    private String propertyName(Method m) {
        String annotated = annotatedName(m);
        return annotated != null ? annotated : serializedName(m.getName());
    }

    private String propertyName(Field f) {
        String annotated = annotatedName(f);
        return annotated != null ? annotated : f.getName();
    }

    /** The flavor's own Exclude annotation (in the package of its PropertyName) leaves a member out. */
    private boolean excluded(AccessibleObject member) {
        if (flavor.propertyName == null) {
            return false;
        }
        String exclude = flavor.propertyName.getPackage().getName() + ".Exclude";
        for (Annotation a : member.getAnnotations()) {
            if (a.annotationType().getName().equals(exclude)) {
                return true;
            }
        }
        return false;
    }

    private String annotatedName(AccessibleObject member) {
        if (flavor.propertyName == null) {
            return null;
        }
        Annotation a = member.getAnnotation(flavor.propertyName);
        if (a == null) {
            return null;
        }
        try {
            return (String) a.annotationType().getMethod("value").invoke(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String serializedName(String methodName) {
        String prefix = methodName.startsWith("get") ? "get" : methodName.startsWith("set") ? "set" : "is";
        char[] chars = methodName.substring(prefix.length()).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
