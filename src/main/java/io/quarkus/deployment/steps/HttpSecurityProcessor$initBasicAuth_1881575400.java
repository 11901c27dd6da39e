/*
 * Startup task that builds an HttpSecurityRecorder, passes it the HTTP build-time configuration to
 * set up basic authentication, and stores the result in the shared startup context under
 * proxykey35, where later tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class HttpSecurityProcessor$initBasicAuth_1881575400 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        // Two slots are enough: index 0 holds the recorder and index 1 the configuration.
        deploy_0(context, new Object[2]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[1] = Config.HttpBuildTimeConfig;
        methodContext[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
        context.putValue("proxykey35", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)methodContext[0]).setupBasicAuth(((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)methodContext[1])));
    }
}
