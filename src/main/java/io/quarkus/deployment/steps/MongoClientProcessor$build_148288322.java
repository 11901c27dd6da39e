/*
 * Startup task that builds the MongoDB client support supplier and stores it under proxykey83.
 * Codec providers, property codec providers, BSON discriminators and command listeners are passed
 * as new empty lists. The connection pool listener list holds one element: the listener that the
 * setupMetrics task stores under proxykey39, so that task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$build_148288322 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(context, new Object[11]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[1] = new java.util.ArrayList();
        methodContext[2] = methodContext[1];
        methodContext[3] = new java.util.ArrayList();
        methodContext[4] = methodContext[3];
        methodContext[5] = new java.util.ArrayList();
        methodContext[6] = methodContext[5];
        methodContext[7] = new java.util.ArrayList();
        methodContext[8] = methodContext[7];
        // An initial capacity of 1 fits the single listener added next.
        methodContext[9] = new java.util.ArrayList(1);
        java.util.List listenerList = ((java.util.List)methodContext[9]);
        listenerList.add(context.getValue("proxykey39"));
        methodContext[10] = listenerList;
        methodContext[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        java.util.List codecProviders = (java.util.List)methodContext[2];
        java.util.List propertyCodecProviders = (java.util.List)methodContext[4];
        java.util.List bsonDiscriminators = (java.util.List)methodContext[6];
        java.util.List commandListeners = (java.util.List)methodContext[8];
        java.util.List connectionPoolListeners = (java.util.List)methodContext[10];
        // False is passed, so SSL support is not disabled.
        boolean disableSslSupport = false;
        context.putValue("proxykey83", ((io.quarkus.mongodb.runtime.MongoClientRecorder)methodContext[0]).mongoClientSupportSupplier(codecProviders, propertyCodecProviders, bsonDiscriminators, commandListeners, connectionPoolListeners, disableSslSupport));
    }
}
