// Stand-in for org.example.common (outside library): object storage. Post policies are signed
// with HMAC-SHA1 from the configured keys; uploads are kept in a local folder and served back by
// the stand-in host under /oss/<object name>.
package org.example.common.oss;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OssService {

    private static final String ACCESS_KEY_ID = "stub-access-id";
    private static final String ACCESS_KEY_SECRET = "stub-access-secret";
    private static final long EXPIRE_SECONDS = 30;

    private final String host;
    private final Path dir;

    public OssService(String host, String dir) {
        this.host = host;
        this.dir = Paths.get(dir);
    }

    /** A browser post policy for keys under dir, with its signature and where to post it. */
    public Map<String, Object> getPostSignature(String keyDir) {
        Instant expire = Instant.now().plusSeconds(EXPIRE_SECONDS);
        String policy = "{\"expiration\":\"" + expire.toString() + "\",\"conditions\":["
                + "[\"content-length-range\",0,1048576000],[\"starts-with\",\"$key\",\"" + keyDir + "\"]]}";
        String encoded = Base64.getEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("accessid", ACCESS_KEY_ID);
        result.put("policy", encoded);
        result.put("signature", sign(encoded));
        result.put("dir", keyDir);
        result.put("host", host);
        result.put("expire", String.valueOf(expire.getEpochSecond()));
        return result;
    }

    public String uploadObject(InputStream in, String objectName) {
        return uploadObject(in, objectName, false);
    }

    /** Stores the stream as objectName and answers its URL; the flag (public read) changes nothing here. */
    public String uploadObject(InputStream in, String objectName, boolean publicRead) {
        Path target = dir.resolve(objectName);
        try (InputStream source = in) {
            Files.createDirectories(target.getParent());
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("cannot store " + objectName, e);
        }
        return host + "/oss/" + objectName;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
