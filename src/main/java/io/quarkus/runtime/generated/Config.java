/*
 * Builds the run-time configuration and fills the config roots from it: readConfig creates one
 * SmallRyeConfig, publishes it and passes a new instance of each root to fill. fill walks the
 * object's fields by reflection and, for each one, either recurses into a config group, builds a
 * map through map, or reads a single value and converts it with converter. name gives the key
 * segment of each field, and names collects the segments that a PARENT map must leave to its
 * sibling items. These helpers read the static config, so readConfig must have assigned it before
 * fill or map run.
 */
package io.quarkus.runtime.generated;

import io.quarkus.arc.impl.Reflections;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * The configuration roots that the startup tasks read, each filled by readConfig() from
 * application.properties, system properties, environment variables and the @ConfigItem defaults.
 */
public class Config {

    /**
     * Each stays null until readConfig runs; the two HTTP roots read the same quarkus.http prefix,
     * and each one takes only the keys its own fields name.
     */
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static io.quarkus.runtime.logging.LogConfig LogConfig;
    public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static io.quarkus.runtime.BannerRuntimeConfig BannerRuntimeConfig;
    public static io.quarkus.mongodb.runtime.MongodbConfig MongodbConfig;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig;

    /**
     * Shared by fill, map and converter; it is null until readConfig assigns it, so calling them
     * earlier fails.
     */
    private static SmallRyeConfig config;

    /**
     * Builds the run-time config, makes it the one that ConfigProvider returns and fills every root.
     */
    public static void readConfig() {
        // The host source gets an ordinal near the minimum, so any other source with a higher
        // ordinal overrides the values it supplies.
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100)).build();
        // Code that looks up config through ConfigProvider, such as injected @ConfigProperty
        // values, then sees this same instance.
        QuarkusConfigFactory.setConfig(config);
        HttpBuildTimeConfig = fill(new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig(), "quarkus.http");
        HttpConfiguration = fill(new io.quarkus.vertx.http.runtime.HttpConfiguration(), "quarkus.http");
        LiveReloadConfig = fill(new io.quarkus.runtime.LiveReloadConfig(), "quarkus.live-reload");
        ShutdownConfig = fill(new io.quarkus.runtime.shutdown.ShutdownConfig(), "quarkus.shutdown");
        LogConfig = fill(new io.quarkus.runtime.logging.LogConfig(), "quarkus.log");
        LogBuildTimeConfig = fill(new io.quarkus.runtime.logging.LogBuildTimeConfig(), "quarkus.log");
        ConsoleRuntimeConfig = fill(new io.quarkus.runtime.console.ConsoleRuntimeConfig(), "quarkus.console");
        BannerRuntimeConfig = fill(new io.quarkus.runtime.BannerRuntimeConfig(), "quarkus.banner");
        MongodbConfig = fill(new io.quarkus.mongodb.runtime.MongodbConfig(), "quarkus.mongodb");
        OidcConfig = fill(new io.quarkus.oidc.runtime.OidcConfig(), "quarkus.oidc");
        TlsConfig = fill(new io.quarkus.runtime.TlsConfig(), "quarkus.tls");
        ThreadPoolConfig = fill(new io.quarkus.runtime.ThreadPoolConfig(), "quarkus.thread-pool");
        VertxConfiguration = fill(new io.quarkus.vertx.core.runtime.config.VertxConfiguration(), "quarkus.vertx");
        JacksonBuildTimeConfig = fill(new io.quarkus.jackson.runtime.JacksonBuildTimeConfig(), "quarkus.jackson");
    }

    /**
     * Sets each config item of the object, superclass fields included, from the properties under
     * the prefix.
     */
    static <T> T fill(T object, String prefix) {
        try {
            for (Field field : fields(object.getClass())) {
                String name = name(field);
                // A PARENT item (name null) uses the parent's key itself; otherwise the name is
                // appended, so a field hostName under quarkus.http reads quarkus.http.host-name.
                String key = name == null ? prefix : prefix + "." + name;
                Class<?> type = field.getType();
                // Needed because config fields are usually not public.
                field.setAccessible(true);
                // A group is recognised by the annotation on the field's type; a new instance is
                // filled recursively under the field's key.
                if (type.isAnnotationPresent(ConfigGroup.class)) {
                    field.set(object, fill(create(type), key));
                } else if (type == Map.class) {
                    // A PARENT map shares its prefix with its sibling items, so their names must
                    // not become map keys; a named map has no siblings under its own key.
                    field.set(object, map(field, key, name == null ? names(object.getClass()) : Set.of()));
                } else {
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    // Null when no source defines the key.
                    String value = config.getConfigValue(key).getValue();
                    // The default is used only when no source sets the key and the item declares a
                    // default.
                    if (value == null && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                        // The default may contain ${key} references; each one is resolved from the
                        // config, or else from the default written after its colon.
                        value = Expression.compile(item.defaultValue()).evaluate((context, builder) -> builder
                                .append(config.getOptionalValue(context.getKey(), String.class).orElseGet(context::getExpandedDefault)));
                    }
                    // An absent value with no default is converted from the empty string; when the
                    // conversion gives null, the field keeps the value its initializer set.
                    Object converted = converter(field.getGenericType(), field.getAnnotation(ConvertWith.class)).convert(value == null ? "" : value);
                    if (converted != null) {
                        field.set(object, converted);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read the configuration under " + prefix, e);
        }
    }

    /**
     * A map item: its keys are the name segments found under the prefix, quoted ones included;
     * a group value is filled from the properties under its key, others are converted.
     */
    private static Map<String, Object> map(Field field, String prefix, Set<String> taken) throws ReflectiveOperationException {
        // The map value type is the second type argument; keys are always the strings taken from
        // property names.
        Type valueType = argument(field.getGenericType(), 1);
        Class<?> valueClass = Reflections.getRawType(valueType);
        boolean group = valueClass.isAnnotationPresent(ConfigGroup.class);
        // Only a group value needs item names, which are used to tell a map key from another
        // property under the same prefix.
        Set<String> items = group ? names(valueClass) : Set.of();
        Map<String, Object> map = new HashMap<>();
        for (String name : config.getPropertyNames()) {
            if (!name.startsWith(prefix + ".")) {
                continue;
            }
            // The part after the prefix and its dot.
            String rest = name.substring(prefix.length() + 1);
            // For prefix p, a group map turns p.first.url into segment first and item .url, and
            // p."a.b".url into segment "a.b" with its quotes. A non-group map takes the whole
            // rest, so p.x.y gives key x.y.
            String segment = !group ? rest : rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1) : rest.split("\\.")[0];
            // The quotes are removed only for the map key, so the key is a.b.
            String mapKey = segment.startsWith("\"") ? segment.substring(1, segment.length() - 1) : segment;
            String item = rest.substring(segment.length());
            // A group key is taken only when an item of the group follows it (quarkus.mongodb.metrics.enabled
            // belongs to a build-time root, not to a client named metrics).
            if (taken.contains(segment) || map.containsKey(mapKey)
                    || group && (item.isEmpty() || !items.contains(item.substring(1).split("\\.")[0]))) {
                continue;
            }
            // The group is filled under the segment with its quotes kept, so that the keys fill
            // builds match the property names.
            map.put(mapKey, group ? fill(create(valueClass), prefix + "." + segment)
                    : converter(valueType, field.getAnnotation(ConvertWith.class)).convert(config.getValue(name, String.class)));
        }
        return map;
    }

    private static Converter<?> converter(Type type, ConvertWith convertWith) throws ReflectiveOperationException {
        // Containers are unwrapped first, so @ConvertWith applies to the element type:
        // Optional<List<Integer>> becomes an optional converter around a list converter around the
        // Integer converter.
        Class<?> raw = Reflections.getRawType(type);
        if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(argument(type, 0), convertWith));
        } else if (raw == OptionalInt.class) {
            // OptionalInt always uses the Integer converter and ignores @ConvertWith.
            return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
        } else if (raw == List.class) {
            return Converters.newCollectionConverter(converter(argument(type, 0), convertWith), ArrayList::new);
        } else if (convertWith != null) {
            // The converter class is created through its no-argument constructor.
            return create(convertWith.value());
        } else if (raw.isEnum()) {
            // Lets enum values be written in hyphenated form.
            return new HyphenateEnumConverter(raw);
        }
        // Any other type uses the converter the config has for its raw class.
        return config.requireConverter(raw);
    }

    /**
     * The name of an item below its parent: the @ConfigItem name, the field name, or the
     * hyphenated field name; null for a PARENT item.
     */
    private static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // A field without @ConfigItem is treated as having a hyphenated element name.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.PARENT)) {
            return null;
        } else if (name.equals(ConfigItem.ELEMENT_NAME)) {
            return field.getName();
        } else if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return StringUtil.hyphenate(field.getName());
        }
        // An explicit name may contain dots, and names() keeps only its first segment.
        return name;
    }

    /**
     * The first name segments of the items of a class, those of its PARENT items included: no key
     * of a PARENT map beside them may take one.
     */
    private static Set<String> names(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Field field : fields(type)) {
            String name = name(field);
            if (name == null) {
                // A PARENT item's own items sit directly under the parent key, so their names
                // count as this class's names.
                names.addAll(names(field.getType()));
            } else {
                // For example, a name a.b reserves only a.
                names.add(name.split("\\.")[0]);
            }
        }
        return names;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up to Object, so the subclass's fields come first and then each superclass's.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static, final and synthetic fields are never set.
                if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static <T> T create(Class<T> type) throws ReflectiveOperationException {
        // Config classes need a no-argument constructor, which may be non-public.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Type argument(Type type, int index) {
        // The type must be parameterized; index 0 is the element of Optional or List, and index 1
        // is the value of a Map.
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
