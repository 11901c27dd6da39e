/*
 * Maps three synthetic bean identifiers to the objects stored in the startup context under
 * proxykey112, proxykey76 and proxykey83, and passes that map to
 * ArcRecorder.initStaticSupplierBeans. Unlike the runtime counterpart, nothing is written back to
 * the context, so the call's effect lies wholly in the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] vars = new Object[3];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // synthetic bean identifier -> static supplier
        os[1] = new HashMap();
        ((Map)os[1])
        .put(
        "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey112"));
        ((Map)os[1])
        .put(
        "io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey76"));
        ((Map)os[1])
        .put(
        "io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey83"));
        os[2] = os[1];
        // The recorder is created only after the map is complete; slot 0 is filled last but holds
        // the recorder by the time the call below reads it.
        os[0] = new ArcRecorder();
        ((ArcRecorder)os[0]).initStaticSupplierBeans((Map)os[2]);
    }
}
