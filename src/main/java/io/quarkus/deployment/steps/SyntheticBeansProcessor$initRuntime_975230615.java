/*
 * Builds a map from synthetic bean identifiers to objects held in the startup context and hands it
 * to ArcRecorder.initRuntimeSupplierBeans. Three of those entries are made here first:
 * createSupplier is applied to the values under proxykey65, proxykey66 and proxykey81, and the
 * results are stored as proxykey114 to proxykey116 so the map can read them back. The other
 * entries come from keys stored by earlier tasks, such as proxykey55, proxykey58 and proxykey59
 * from the core Vert.x step and proxykey65 and proxykey66 from router preinitialization. Those
 * steps must run before this one so the keys already hold values.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Three slots hold the recorder, the map being filled and a second reference to that same
        // map, which is what the recorder receives.
        Object[] vars = new Object[3];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new ArcRecorder();
        // The suppliers are put into the context before the map is built because the entries below
        // fetch them back by key: proxykey114 goes under the io_vertx_ext_web_Router identifier,
        // proxykey115 under the Mutiny Router one and proxykey116 under the GraphQL client support
        // one.
        context.putValue("proxykey114", ((ArcRecorder)os[0]).createSupplier((RuntimeValue)context.getValue("proxykey65")));
        context.putValue("proxykey115", ((ArcRecorder)os[0]).createSupplier((RuntimeValue)context.getValue("proxykey66")));
        context.putValue("proxykey116", ((ArcRecorder)os[0]).createSupplier((RuntimeValue)context.getValue("proxykey81")));
        // synthetic bean identifier -> runtime supplier
        os[1] = new HashMap();
        ((Map)os[1])
        .put(
        "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
        context.getValue("proxykey59"));
        ((Map)os[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey55"));
        ((Map)os[1])
        .put(
        "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey115"));
        ((Map)os[1])
        .put(
        "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey57"));
        ((Map)os[1])
        .put(
        "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey114"));
        ((Map)os[1])
        .put(
        "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey35"));
        ((Map)os[1])
        .put(
        "io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey116"));
        ((Map)os[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((Map)os[1])
        .put(
        "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
        context.getValue("proxykey58"));
        ((Map)os[1])
        .put(
        "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey68"));
        ((Map)os[1])
        .put(
        "com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
        context.getValue("proxykey101"));
        ((Map)os[1])
        .put(
        "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
        context.getValue("proxykey70"));
        // os[2] aliases the same HashMap rather than copying it, so the recorder sees every entry
        // put above.
        os[2] = os[1];
        ((ArcRecorder)os[0]).initRuntimeSupplierBeans((Map)os[2]);
    }
}
