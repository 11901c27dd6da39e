/*
 * Creates the main router from the Vert.x supplier under proxykey55 and stores it under
 * proxykey65, then stores the createMutinyRouter result for it under proxykey66. The synthetic
 * bean map and the initialize and finalize steps all read these two keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter_1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] vars = new Object[1];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new VertxHttpRecorder();
        context.putValue("proxykey65",
        ((VertxHttpRecorder)os[0]).initializeRouter((Supplier)context.getValue("proxykey55")));
        // This must follow the put above, because createMutinyRouter reads its router back from
        // proxykey65.
        context.putValue("proxykey66",
        ((VertxHttpRecorder)os[0]).createMutinyRouter((RuntimeValue)context.getValue("proxykey65")));
    }
}
