/*
 * Startup task that builds the supplier for the MongoDB client named <default> from the MongoDB
 * configuration and stores it under proxykey101.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class MongoClientProcessor$generateClientBeans_1756432087 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
        // Slot 0 holds the recorder and slot 1 the MongoDB configuration.
        deploy_0(context, new Object[2]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[1] = Config.MongodbConfig;
        methodContext[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        context.putValue("proxykey101", ((io.quarkus.mongodb.runtime.MongoClientRecorder)methodContext[0]).mongoClientSupplier("<default>", ((io.quarkus.mongodb.runtime.MongodbConfig)methodContext[1])));
    }
}
