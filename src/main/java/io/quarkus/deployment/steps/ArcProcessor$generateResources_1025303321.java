package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] vars = new Object[4];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        try {
            os[0] = new ArcRecorder();
            os[1] = ((ArcRecorder)os[0]).getContainer((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
            // The one listener is the permission setup stored under proxykey44 by
            // setupAuthenticationMechanisms, which must run first.
            os[2] = new ArrayList(1);
            ((Collection)os[2]).add(context.getValue("proxykey44"));
            os[3] = os[2];
            // The bean container stored under proxykey127 is read by finalizeRouter and
            // setupClientProxies.
            context.putValue("proxykey127",
            ((ArcRecorder)os[0]).initBeanContainer((ArcContainer)os[1], (List<BeanContainerListener>)os[3]));
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
