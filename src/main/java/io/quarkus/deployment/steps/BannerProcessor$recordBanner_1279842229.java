/*
 * Builds the banner supplier from the fixed text and the banner runtime config, and stores it in
 * the startup context for a later task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class BannerProcessor$recordBanner_1279842229 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        // Slot 0 holds the recorder and slot 1 the config; deploy_0 fills the array in place.
        Object[] vars = new Object[2];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[1] = Config.BannerRuntimeConfig;
        os[0] = new BannerRecorder();
        // The banner supplier stored under proxykey27 is read by setupLoggingRuntimeInit.
        context.putValue("proxykey27",
        ((BannerRecorder)os[0]).provideBannerSupplier("Powered by Quarkus 2.3.0.Final\n", (BannerRuntimeConfig)os[1]));
    }
}
