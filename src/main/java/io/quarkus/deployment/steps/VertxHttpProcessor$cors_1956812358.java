/*
 * Builds the CORS handler from the HTTP configuration and stores it in the startup context for the
 * router setup.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        // Two slots: the recorder and the configuration.
        Object[] vars = new Object[2];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Shares Config.HttpConfiguration with the body handler task, so both handlers see the
        // same settings.
        os[1] = Config.HttpConfiguration;
        os[0] = new CORSRecorder();
        // The CORS handler stored under proxykey31 is the filter of priority 300 in finalizeRouter.
        context.putValue("proxykey31",
        ((CORSRecorder)os[0]).corsHandler((HttpConfiguration)os[1]));
    }
}
