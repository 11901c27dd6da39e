/*
 * Checks that Config.readConfig, run with two system properties set, fills named maps only from
 * keys under their own prefix, keeps quoted keys whole, and leaves unset values at the defaults it
 * expects.
 */
package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void fillsMapsNamesAndDefaultsAsTheRootsDeclareThem() {
        Map<String, String> properties = Map.of("quarkus.oidc.tenant-a.auth-server-url", "http://a.example",
                "quarkus.log.category.\"io.quarkus.arc\".level", "DEBUG");
        // System properties are global to the JVM, so the finally block clears each one again even
        // when an assertion fails.
        properties.forEach(System::setProperty);
        try {
            Config.readConfig();
            // A PARENT map takes no key from the items beside it, nor from another root's (metrics.enabled).
            assertEquals(Set.of("tenant-a"), Config.OidcConfig.namedTenants.keySet());
            assertEquals(Optional.of("http://a.example"), Config.OidcConfig.namedTenants.get("tenant-a").authServerUrl);
            // No property sets the default tenant, so this URL can only come from its default.
            assertEquals(Optional.of("http://localhost:8180"), Config.OidcConfig.defaultTenant.authServerUrl);
            assertTrue(Config.MongodbConfig.mongoClientConfigs.isEmpty());
            // A quoted key keeps its dots.
            assertEquals(Set.of("io.quarkus.arc"), Config.LogConfig.categories.keySet());
            // Defaults are expanded.
            assertEquals(System.getProperty("java.io.tmpdir") + "/uploads", Config.HttpConfiguration.body.uploadsDirectory);
            // The port is likewise unset here, so 8080 is the expected default.
            assertEquals(8080, Config.HttpConfiguration.port);
        } finally {
            properties.keySet().forEach(System::clearProperty);
        }
    }
}
