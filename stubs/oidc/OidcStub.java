/*
 * Unlike a real OpenID Connect provider, the token endpoint reads no grant_type, password or
 * client secret, and it signs a token for whatever name is posted, or for anonymous if none is.
 */
package oidc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jose4j.json.JsonUtil;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.lang.JoseException;

/**
 * Stand-in for an OpenID Connect provider, a sign-in service: on a port of this machine (8180
 * unless the first argument names another) it serves the discovery document, the JSON Web Key Set
 * of a key made at start, and a token endpoint that issues RS256 access tokens for the username
 * (or client_id) posted to it. It checks no credentials.
 */
public class OidcStub {

    private final RsaJsonWebKey key = RsaJwkGenerator.generateJwk(2048);
    private final String issuer;
    private final HttpServer server;

    public OidcStub(int port) throws IOException, JoseException {
        key.setKeyId("stub");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        issuer = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/.well-known/openid-configuration", exchange -> send(exchange, JsonUtil.toJson(Map.of(
                "issuer", issuer, "jwks_uri", issuer + "/keys", "token_endpoint", issuer + "/token"))));
        server.createContext("/keys", exchange -> send(exchange, new JsonWebKeySet(key).toJson()));
        server.createContext("/token", this::token);
        server.start();
    }

    public String issuer() {
        return issuer;
    }

    /**
     * The body is parsed as form fields without checking the method or content type, whereas a
     * real token endpoint accepts only POST.
     */
    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String subject = form.getOrDefault("username", form.getOrDefault("client_id", "anonymous"));
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(issuer);
        claims.setSubject(subject);
        claims.setClaim("preferred_username", subject);
        claims.setIssuedAtToNow();
        claims.setExpirationTimeMinutesInTheFuture(5);
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(key.getPrivateKey());
        jws.setKeyIdHeaderValue(key.getKeyId());
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        try {
            send(exchange, JsonUtil.toJson(Map.of("access_token", jws.getCompactSerialization(), "token_type", "Bearer", "expires_in", 300)));
        } catch (JoseException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().put("Content-Type", List.of("application/json"));
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        OidcStub stub = new OidcStub(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("OIDC provider stand-in listening on " + stub.issuer());
    }
}
