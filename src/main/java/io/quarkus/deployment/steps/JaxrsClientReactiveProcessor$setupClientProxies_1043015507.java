/*
 * Startup task that registers JSON message body writers and readers for the reactive REST client,
 * then sets up client proxies. It first creates a Serialisers registry and stores it under
 * proxykey135. It then handles six providers: a writer and a reader for each of java.lang.Object,
 * io.vertx.core.json.JsonArray and io.vertx.core.json.JsonObject. For each one it builds a bean
 * factory from a class name and the bean container stored under proxykey127, wraps that factory in
 * a ResourceWriter or ResourceReader for application/json at USER priority, and registers it in
 * the registry under the type name. Finally setupClientProxies is called with two empty maps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class JaxrsClientReactiveProcessor$setupClientProxies_1043015507 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JaxrsClientReactiveProcessor.setupClientProxies");
        // Fifteen slots: 0 is the recorder, 1 to 12 hold the six providers with each in a pair of
        // slots, and 13 and 14 both hold the class map.
        deploy_0(context, new Object[15]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        // The recorder in slot 0 is reused for every call in this task. The factory and register
        // calls cast it to ResteasyReactiveCommonRecorder, so it must be an instance of that type
        // or those casts fail with ClassCastException.
        methodContext[0] = new io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder();
        // Every register call below reads this Serialisers back from proxykey135, so it has to be
        // stored before the first registration.
        context.putValue("proxykey135", ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder)methodContext[0]).createSerializers());
        // getValue only reads, so the bean container under proxykey127 must already have been
        // stored by a startup task that ran earlier.
        io.quarkus.arc.runtime.BeanContainer objectWriterBeans = ((io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey127"));
        // factory pairs the provider class name with the bean container. The BeanFactory it
        // returns is stored under proxykey141 and read back a few steps later to be set on the
        // writer.
        context.putValue("proxykey141", ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]).factory("io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter", ((io.quarkus.arc.runtime.BeanContainer)objectWriterBeans)));
        methodContext[1] = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        org.jboss.resteasy.reactive.common.model.ResourceWriter objectWriter = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)methodContext[1]);
        // Collections.singletonList gives an immutable one-element list, so this writer is
        // declared for application/json alone.
        java.util.List objectWriterMediaTypes = java.util.Collections.singletonList("application/json");
        objectWriter.setMediaTypeStrings(((java.util.List<java.lang.String>)objectWriterMediaTypes));
        // The factory is taken back out of the context under the key it was just stored with, not
        // kept in a local variable.
        org.jboss.resteasy.reactive.spi.BeanFactory objectWriterFactory = ((org.jboss.resteasy.reactive.spi.BeanFactory)context.getValue("proxykey141"));
        objectWriter.setFactory(((org.jboss.resteasy.reactive.spi.BeanFactory)objectWriterFactory));
        // False marks this writer as not built-in, while the three readers below pass true.
        Boolean objectWriterBuiltin = false;
        objectWriter.setBuiltin(((Boolean)objectWriterBuiltin));
        // javax.ws.rs.Priorities.USER is the JAX-RS priority constant for user-level providers,
        // with the value 5000. All six providers in this task get it.
        Integer objectWriterPriority = javax.ws.rs.Priorities.USER;
        objectWriter.setPriority(((Integer)objectWriterPriority));
        // Slot 2 holds the same writer object as slot 1, now fully configured, and it is read back
        // from slot 2 for registration.
        methodContext[2] = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)objectWriter);
        org.jboss.resteasy.reactive.common.core.Serialisers objectWriterSerialisers = ((org.jboss.resteasy.reactive.common.core.Serialisers)context.getValue("proxykey135"));
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder objectWriterRecorder = ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]);
        java.lang.String objectWriterType = "java.lang.Object";
        org.jboss.resteasy.reactive.common.model.ResourceWriter registeredObjectWriter = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)methodContext[2]);
        // The writer is registered in the Serialisers registry against the type named by the
        // string java.lang.Object, not against a Class object.
        objectWriterRecorder.registerWriter(objectWriterSerialisers, objectWriterType, registeredObjectWriter);
        // The JsonArray writer repeats the same steps. Its factory is stored under proxykey143, it
        // sits in slots 3 and 4, and it is registered for io.vertx.core.json.JsonArray.
        io.quarkus.arc.runtime.BeanContainer jsonArrayWriterBeans = ((io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey127"));
        context.putValue("proxykey143", ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter", ((io.quarkus.arc.runtime.BeanContainer)jsonArrayWriterBeans)));
        methodContext[3] = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        org.jboss.resteasy.reactive.common.model.ResourceWriter jsonArrayWriter = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)methodContext[3]);
        java.util.List jsonArrayWriterMediaTypes = java.util.Collections.singletonList("application/json");
        jsonArrayWriter.setMediaTypeStrings(((java.util.List<java.lang.String>)jsonArrayWriterMediaTypes));
        org.jboss.resteasy.reactive.spi.BeanFactory jsonArrayWriterFactory = ((org.jboss.resteasy.reactive.spi.BeanFactory)context.getValue("proxykey143"));
        jsonArrayWriter.setFactory(((org.jboss.resteasy.reactive.spi.BeanFactory)jsonArrayWriterFactory));
        Boolean jsonArrayWriterBuiltin = false;
        jsonArrayWriter.setBuiltin(((Boolean)jsonArrayWriterBuiltin));
        Integer jsonArrayWriterPriority = javax.ws.rs.Priorities.USER;
        jsonArrayWriter.setPriority(((Integer)jsonArrayWriterPriority));
        methodContext[4] = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)jsonArrayWriter);
        // This reads the same Serialisers instance from proxykey135 that the Object writer was
        // registered into, so all six providers share one registry.
        org.jboss.resteasy.reactive.common.core.Serialisers jsonArrayWriterSerialisers = ((org.jboss.resteasy.reactive.common.core.Serialisers)context.getValue("proxykey135"));
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder jsonArrayWriterRecorder = ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]);
        java.lang.String jsonArrayWriterType = "io.vertx.core.json.JsonArray";
        org.jboss.resteasy.reactive.common.model.ResourceWriter registeredJsonArrayWriter = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)methodContext[4]);
        jsonArrayWriterRecorder.registerWriter(jsonArrayWriterSerialisers, jsonArrayWriterType, registeredJsonArrayWriter);
        // The JsonObject writer does the same. Its factory is under proxykey144, it sits in slots
        // 5 and 6, and it is registered for io.vertx.core.json.JsonObject.
        io.quarkus.arc.runtime.BeanContainer jsonObjectWriterBeans = ((io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey127"));
        context.putValue("proxykey144", ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter", ((io.quarkus.arc.runtime.BeanContainer)jsonObjectWriterBeans)));
        methodContext[5] = new org.jboss.resteasy.reactive.common.model.ResourceWriter();
        org.jboss.resteasy.reactive.common.model.ResourceWriter jsonObjectWriter = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)methodContext[5]);
        java.util.List jsonObjectWriterMediaTypes = java.util.Collections.singletonList("application/json");
        jsonObjectWriter.setMediaTypeStrings(((java.util.List<java.lang.String>)jsonObjectWriterMediaTypes));
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectWriterFactory = ((org.jboss.resteasy.reactive.spi.BeanFactory)context.getValue("proxykey144"));
        jsonObjectWriter.setFactory(((org.jboss.resteasy.reactive.spi.BeanFactory)jsonObjectWriterFactory));
        Boolean jsonObjectWriterBuiltin = false;
        jsonObjectWriter.setBuiltin(((Boolean)jsonObjectWriterBuiltin));
        Integer jsonObjectWriterPriority = javax.ws.rs.Priorities.USER;
        jsonObjectWriter.setPriority(((Integer)jsonObjectWriterPriority));
        methodContext[6] = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)jsonObjectWriter);
        org.jboss.resteasy.reactive.common.core.Serialisers jsonObjectWriterSerialisers = ((org.jboss.resteasy.reactive.common.core.Serialisers)context.getValue("proxykey135"));
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder jsonObjectWriterRecorder = ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]);
        java.lang.String jsonObjectWriterType = "io.vertx.core.json.JsonObject";
        org.jboss.resteasy.reactive.common.model.ResourceWriter registeredJsonObjectWriter = ((org.jboss.resteasy.reactive.common.model.ResourceWriter)methodContext[6]);
        jsonObjectWriterRecorder.registerWriter(jsonObjectWriterSerialisers, jsonObjectWriterType, registeredJsonObjectWriter);
        // The readers follow the same pattern using ResourceReader and registerReader. The Jackson
        // reader for java.lang.Object gets its factory under proxykey145 and sits in slots 7 and
        // 8.
        io.quarkus.arc.runtime.BeanContainer objectReaderBeans = ((io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey127"));
        context.putValue("proxykey145", ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.JacksonBasicMessageBodyReader", ((io.quarkus.arc.runtime.BeanContainer)objectReaderBeans)));
        methodContext[7] = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        org.jboss.resteasy.reactive.common.model.ResourceReader objectReader = ((org.jboss.resteasy.reactive.common.model.ResourceReader)methodContext[7]);
        java.util.List objectReaderMediaTypes = java.util.Collections.singletonList("application/json");
        objectReader.setMediaTypeStrings(((java.util.List<java.lang.String>)objectReaderMediaTypes));
        org.jboss.resteasy.reactive.spi.BeanFactory objectReaderFactory = ((org.jboss.resteasy.reactive.spi.BeanFactory)context.getValue("proxykey145"));
        objectReader.setFactory(((org.jboss.resteasy.reactive.spi.BeanFactory)objectReaderFactory));
        // Readers are marked built-in, which is the opposite of the three writers above.
        Boolean objectReaderBuiltin = true;
        objectReader.setBuiltin(((Boolean)objectReaderBuiltin));
        Integer objectReaderPriority = javax.ws.rs.Priorities.USER;
        objectReader.setPriority(((Integer)objectReaderPriority));
        methodContext[8] = ((org.jboss.resteasy.reactive.common.model.ResourceReader)objectReader);
        org.jboss.resteasy.reactive.common.core.Serialisers objectReaderSerialisers = ((org.jboss.resteasy.reactive.common.core.Serialisers)context.getValue("proxykey135"));
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder objectReaderRecorder = ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]);
        java.lang.String objectReaderType = "java.lang.Object";
        org.jboss.resteasy.reactive.common.model.ResourceReader registeredObjectReader = ((org.jboss.resteasy.reactive.common.model.ResourceReader)methodContext[8]);
        // registerReader takes the same arguments in the same order as registerWriter: registry,
        // type name, provider.
        objectReaderRecorder.registerReader(objectReaderSerialisers, objectReaderType, registeredObjectReader);
        // The JsonArray reader has its factory under proxykey146 and sits in slots 9 and 10.
        io.quarkus.arc.runtime.BeanContainer jsonArrayReaderBeans = ((io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey127"));
        context.putValue("proxykey146", ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader", ((io.quarkus.arc.runtime.BeanContainer)jsonArrayReaderBeans)));
        methodContext[9] = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        org.jboss.resteasy.reactive.common.model.ResourceReader jsonArrayReader = ((org.jboss.resteasy.reactive.common.model.ResourceReader)methodContext[9]);
        java.util.List jsonArrayReaderMediaTypes = java.util.Collections.singletonList("application/json");
        jsonArrayReader.setMediaTypeStrings(((java.util.List<java.lang.String>)jsonArrayReaderMediaTypes));
        org.jboss.resteasy.reactive.spi.BeanFactory jsonArrayReaderFactory = ((org.jboss.resteasy.reactive.spi.BeanFactory)context.getValue("proxykey146"));
        jsonArrayReader.setFactory(((org.jboss.resteasy.reactive.spi.BeanFactory)jsonArrayReaderFactory));
        Boolean jsonArrayReaderBuiltin = true;
        jsonArrayReader.setBuiltin(((Boolean)jsonArrayReaderBuiltin));
        Integer jsonArrayReaderPriority = javax.ws.rs.Priorities.USER;
        jsonArrayReader.setPriority(((Integer)jsonArrayReaderPriority));
        methodContext[10] = ((org.jboss.resteasy.reactive.common.model.ResourceReader)jsonArrayReader);
        org.jboss.resteasy.reactive.common.core.Serialisers jsonArrayReaderSerialisers = ((org.jboss.resteasy.reactive.common.core.Serialisers)context.getValue("proxykey135"));
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder jsonArrayReaderRecorder = ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]);
        java.lang.String jsonArrayReaderType = "io.vertx.core.json.JsonArray";
        org.jboss.resteasy.reactive.common.model.ResourceReader registeredJsonArrayReader = ((org.jboss.resteasy.reactive.common.model.ResourceReader)methodContext[10]);
        jsonArrayReaderRecorder.registerReader(jsonArrayReaderSerialisers, jsonArrayReaderType, registeredJsonArrayReader);
        // The JsonObject reader has its factory under proxykey147 and sits in slots 11 and 12.
        io.quarkus.arc.runtime.BeanContainer jsonObjectReaderBeans = ((io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey127"));
        context.putValue("proxykey147", ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader", ((io.quarkus.arc.runtime.BeanContainer)jsonObjectReaderBeans)));
        methodContext[11] = new org.jboss.resteasy.reactive.common.model.ResourceReader();
        org.jboss.resteasy.reactive.common.model.ResourceReader jsonObjectReader = ((org.jboss.resteasy.reactive.common.model.ResourceReader)methodContext[11]);
        java.util.List jsonObjectReaderMediaTypes = java.util.Collections.singletonList("application/json");
        jsonObjectReader.setMediaTypeStrings(((java.util.List<java.lang.String>)jsonObjectReaderMediaTypes));
        org.jboss.resteasy.reactive.spi.BeanFactory jsonObjectReaderFactory = ((org.jboss.resteasy.reactive.spi.BeanFactory)context.getValue("proxykey147"));
        jsonObjectReader.setFactory(((org.jboss.resteasy.reactive.spi.BeanFactory)jsonObjectReaderFactory));
        Boolean jsonObjectReaderBuiltin = true;
        jsonObjectReader.setBuiltin(((Boolean)jsonObjectReaderBuiltin));
        Integer jsonObjectReaderPriority = javax.ws.rs.Priorities.USER;
        jsonObjectReader.setPriority(((Integer)jsonObjectReaderPriority));
        methodContext[12] = ((org.jboss.resteasy.reactive.common.model.ResourceReader)jsonObjectReader);
        org.jboss.resteasy.reactive.common.core.Serialisers jsonObjectReaderSerialisers = ((org.jboss.resteasy.reactive.common.core.Serialisers)context.getValue("proxykey135"));
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder jsonObjectReaderRecorder = ((io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder)methodContext[0]);
        java.lang.String jsonObjectReaderType = "io.vertx.core.json.JsonObject";
        org.jboss.resteasy.reactive.common.model.ResourceReader registeredJsonObjectReader = ((org.jboss.resteasy.reactive.common.model.ResourceReader)methodContext[12]);
        jsonObjectReaderRecorder.registerReader(jsonObjectReaderSerialisers, jsonObjectReaderType, registeredJsonObjectReader);
        // The class map is a new, empty HashMap aliased in slots 13 and 14, and nothing is put
        // into it before setupClientProxies receives it.
        methodContext[13] = new java.util.HashMap();
        methodContext[14] = ((java.util.Map)methodContext[13]);
        java.util.Map classMap = ((java.util.Map)methodContext[14]);
        // Collections.emptyMap is immutable, so any put on stringMap would throw
        // UnsupportedOperationException.
        java.util.Map stringMap = java.util.Collections.emptyMap();
        ((io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder)methodContext[0]).setupClientProxies(((java.util.Map)classMap), ((java.util.Map)stringMap));
    }
}
