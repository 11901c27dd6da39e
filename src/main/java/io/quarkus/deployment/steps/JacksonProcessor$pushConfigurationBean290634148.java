/*
 * Turns the Jackson build time config into the config support value and stores it in the startup
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class JacksonProcessor$pushConfigurationBean290634148 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        // Two slots: the recorder and the config.
        Object[] vars = new Object[2];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Read from the static Config holder at the moment the task runs, not when the class
        // loads.
        os[1] = Config.JacksonBuildTimeConfig;
        os[0] = new JacksonRecorder();
        // The supplier stored under proxykey76 backs the JacksonConfigSupport synthetic bean.
        context.putValue("proxykey76",
        ((JacksonRecorder)os[0]).jacksonConfigSupport((JacksonBuildTimeConfig)os[1]));
    }
}
