package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.runtime.ArcRecorder;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.ContextNotActiveException;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.smallrye.config.SmallRyeConfig;

/**
 * A bean of the container, in place of the bean classes that the Quarkus build generates: its types
 * are its class with all superclasses and interfaces, its qualifiers those on its class or producer
 * method, and its instance is made by a factory. Class beans are created through their @Inject (or
 * only) constructor, then their @Inject fields are set and their @PostConstruct methods called.
 * Singleton instances live in the singleton context; a request-scoped bean hands out one client
 * proxy that reaches the instance of the active request.
 */
public class InjectedBean<T> implements InjectableBean<T> {

    private final String identifier;
    private final Class<?> beanClass;
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private final Class<? extends Annotation> scope;
    private final Supplier<T> factory;
    private T proxy;

    InjectedBean(String identifier, Class<?> beanClass, Class<?> type, Annotation[] annotations, Supplier<T> factory) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.factory = factory;
        this.scope = Arrays.stream(annotations).anyMatch(a -> a instanceof RequestScoped) ? RequestScoped.class : Singleton.class;
        addTypes(type);
        qualifiers.add(Any.Literal.INSTANCE);
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        if (qualifiers.size() == 1) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
    }

    /** A bean of a class, created with its dependencies injected. */
    static <T> InjectedBean<T> of(Class<T> type) {
        return new InjectedBean<>(type.getName(), type, type, type.getAnnotations(), () -> create(type));
    }

    /** A request-scoped bean whose client proxy the function makes from the instance supplier. */
    static <T> InjectedBean<T> requestScoped(Class<T> type, Function<Supplier<T>, T> proxy) {
        InjectedBean<T> bean = of(type);
        bean.proxy = proxy.apply(() -> {
            InjectableContext context = Arc.container().getActiveContext(RequestScoped.class);
            if (context == null) {
                throw new ContextNotActiveException("No request context is active for " + type.getName());
            }
            return context.get(bean, new CreationalContextImpl<>(bean));
        });
        return bean;
    }

    /** A bean made by a producer method of a bean class, its parameters injected. */
    static InjectedBean<Object> produced(Method method) {
        return new InjectedBean<>(method.getDeclaringClass().getName() + "#" + method.getName(), method.getDeclaringClass(),
                method.getReturnType(), method.getAnnotations(), () -> {
                    try {
                        return method.invoke(Arc.container().instance(method.getDeclaringClass()).get(), arguments(method));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Unable to produce " + method, e);
                    }
                });
    }

    /** A bean whose instance the supplier hands out. */
    static <T> InjectedBean<T> supplied(Class<T> type, Supplier<T> supplier) {
        return new InjectedBean<>(type.getName(), type, type, new Annotation[0], supplier);
    }

    /**
     * A synthetic bean: its identifier names its type before the last underscore, and its
     * instance comes from the supplier that the SyntheticBeans tasks put in ArcRecorder.supplierMap.
     */
    static InjectedBean<Object> synthetic(String identifier) {
        try {
            Class<?> type = Class.forName(identifier.substring(0, identifier.lastIndexOf('_')).replace('_', '.'));
            return new InjectedBean<>(identifier, type, type, new Annotation[0], () -> ArcRecorder.supplierMap.get(identifier).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No type for the synthetic bean " + identifier, e);
        }
    }

    private void addTypes(Class<?> type) {
        if (type != null && types.add(type)) {
            addTypes(type.getSuperclass());
            Arrays.stream(type.getInterfaces()).forEach(this::addTypes);
        }
    }

    static <T> T create(Class<T> type) {
        try {
            Constructor<?>[] constructors = type.getDeclaredConstructors();
            Constructor<?> constructor = Arrays.stream(constructors).filter(c -> c.isAnnotationPresent(Inject.class)).findFirst()
                    .orElse(constructors.length == 1 ? constructors[0] : type.getDeclaredConstructor());
            constructor.setAccessible(true);
            T instance = type.cast(constructor.newInstance(arguments(constructor)));
            for (Class<?> c : hierarchy(type)) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class)) {
                        field.setAccessible(true);
                        Object value = resolve(field.getGenericType(), field);
                        if (value != null) {
                            field.set(instance, value);
                        }
                    }
                }
            }
            invoke(instance, PostConstruct.class);
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create the bean " + type.getName(), e);
        }
    }

    private static Object[] arguments(Executable executable) {
        Type[] types = executable.getGenericParameterTypes();
        Parameter[] parameters = executable.getParameters();
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            arguments[i] = resolve(types[i], parameters[i]);
        }
        return arguments;
    }

    /**
     * The value for an injection point: a config property, an Instance, an Event, the BeanManager
     * or the bean that the type and the qualifiers resolve to.
     */
    private static Object resolve(Type type, AnnotatedElement point) {
        ConfigProperty property = point.getAnnotation(ConfigProperty.class);
        Class<?> raw = Reflections.getRawType(type);
        if (property != null) {
            SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
            return config.getOptionalValue(property.name(), String.class)
                    .or(() -> Optional.of(property.defaultValue()).filter(d -> !d.equals(ConfigProperty.UNCONFIGURED_VALUE)))
                    .map(config.requireConverter(raw)::convert).orElse(null);
        }
        Annotation[] qualifiers = Arrays.stream(point.getAnnotations())
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
        if (raw == Instance.class) {
            return Arc.container().select(Reflections.getRawType(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        } else if (raw == Event.class) {
            return Arc.container().beanManager().getEvent().select(Reflections.getRawType(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        } else if (raw == BeanManager.class) {
            return Arc.container().beanManager();
        }
        return Arc.container().instance(raw, qualifiers).get();
    }

    /** The class and its superclasses, the topmost first, as CDI injects and calls them. */
    private static List<Class<?>> hierarchy(Class<?> type) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        return hierarchy;
    }

    private static void invoke(Object instance, Class<? extends Annotation> annotation) throws ReflectiveOperationException {
        for (Class<?> c : hierarchy(instance.getClass())) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    method.setAccessible(true);
                    method.invoke(instance);
                }
            }
        }
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return factory.get();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        return proxy != null ? proxy : Arc.container().getActiveContext(scope).get(this, creationalContext);
    }

    @Override
    public void destroy(T instance, CreationalContext<T> creationalContext) {
        try {
            invoke(instance, PreDestroy.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to destroy the bean " + identifier, e);
        }
        creationalContext.release();
    }
}
