/*
 * Startup task that creates a connection pool listener for metrics and stores it under proxykey39.
 * MongoClientProcessor.build reads it from there into its listener list, so this task must run
 * before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$setupMetrics1473648737 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        context.putValue("proxykey39", ((io.quarkus.mongodb.runtime.MongoClientRecorder)methodContext[0]).createMPMetricsConnectionPoolListener());
    }
}
