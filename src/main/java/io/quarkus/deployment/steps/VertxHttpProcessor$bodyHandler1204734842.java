/*
 * Builds the HTTP body handler from the HTTP configuration and stores it in the startup context
 * for the route setup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        // Slot 0 holds the recorder, slot 1 the configuration.
        Object[] vars = new Object[2];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // The same HttpConfiguration value is also read by the CORS task.
        os[1] = Config.HttpConfiguration;
        os[0] = new VertxHttpRecorder();
        // The body handler stored under proxykey63 is put on both /graphql routes by
        // addAdditionalRoutes.
        context.putValue("proxykey63",
        ((VertxHttpRecorder)os[0]).createBodyHandler((HttpConfiguration)os[1]));
    }
}
