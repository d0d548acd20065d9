/*
 * Builds a fixed set of android.content.pm.Signature constants from base64 text and checks whether
 * an installed package carries any of them. Every constant goes through decodeSignature, which
 * turns the text into raw bytes and wraps them in a Signature. matchesAnySignature then compares
 * those objects with the signatures held by a PackageInfo, and the caller picks which constants
 * count by passing them as varargs. Static fields and the static block run in textual order when
 * the class is first initialized, so a decoding failure anywhere in them stops the whole class
 * from loading rather than failing at a later call.
 */
package app.security;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

/**
 * Some common signatures for predetermined packages.
 */
public final class PackageSignatures {

    /**
     * Built once at class initialization through decodeSignature; every piece of the concatenation
     * is a string literal, so the compiler joins them into one constant and no string building
     * happens at runtime.
     */
    public static final Signature vrCoreSignatureA = decodeSignature(
            "MIIDuTCCAqGgAwIBAgIJAJ5sYs0DwTtAMA0GCSqGSIb3DQEBBQUAMHMxCzAJBgNVBAYTAlVTMRMw" +
            "EQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29n" +
            "bGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEPMA0GA1UEAwwGdnJjb3JlMB4XDTE2MDEyMDA1MjE0" +
            "NVoXDTQzMDYwNzA1MjE0NVowczELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlmb3JuaWExFjAU" +
            "BgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYDVQQLDAdBbmRy" +
            "b2lkMQ8wDQYDVQQDDAZ2cmNvcmUwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDOWHL2" +
            "68X/9Rb3z5JMO2gfGKzYkaZbWpa5rkJGYxk97U13ptjJWCmLj6GCwFgb4E3XOY+dT+Lwtpypu8HW" +
            "uC88v28yHrP4db3idvqZgRGt7pqCsZ8OwLO0axt7lZbHmyjDXMhGZv6b3gU26QSiJl90U7q0kJDE" +
            "7puyln05PTbkQQuAK3BwGQfPahLvzYiKPpOoQ15Ly7D74+uz7iw77CYLQsr3aQveeJCC1CCdC9K3" +
            "pWqaszaIPu2IhjLeVBGD1clWbJ29bS58eCsCFR4hQpOU7NndrJ+CiyibNZ07EmQxX25qjdgu6WRx" +
            "p7fHMw+aZJy/u90WfXcb6/ArpSLdEjY1AgMBAAGjUDBOMB0GA1UdDgQWBBTg9K8anPkFlHUNEBEN" +
            "PAqgTvm50DAfBgNVHSMEGDAWgBTg9K8anPkFlHUNEBENPAqgTvm50DAMBgNVHRMEBTADAQH/MA0G" +
            "CSqGSIb3DQEBBQUAA4IBAQA/Pm+xcYEJZm7bbLabnEYLeWcB/OkDoE5rggmaEB3hJuy4pqcpNo8F" +
            "aTvuQaEPwIZxdr+wyJdTR4ZouCsDOISAySddYL0vFDtR1DeT8GpJX0PIQpebbO7Hp9tgl4RYecoz" +
            "nZXO/MRlKztLRYQ8QfRyZ+gz+dXazxjempI0ibzSUG7lDC1tbVzVd5r3ZOZB5PteEPUbL/odpd3q" +
            "JQ/pQcqA3bWo+rhHTmjuzOdLLvZvwjz6JCK0V9ts+x2DCrpNvou1Kaqu0PR4WNik5YqBwOaU6D+K" +
            "Z1Rd59XOCbYlf5ga33SEtJ5Xe4+9J5sTcE/jXLYj3IyI98QDKPtiJq5p4DpZ");

    /**
     * Its decoded bytes differ from vrCoreSignatureA, so Signature.equals treats the two as
     * separate keys; a caller that wants to accept either one must pass both to
     * matchesAnySignature.
     */
    public static final Signature vrCoreSignatureB = decodeSignature(
            "MIIDuTCCAqGgAwIBAgIJAOyCeaG1M1i8MA0GCSqGSIb3DQEBBQUAMHMxCzAJBgNVBAYTAlVTMRMw" +
            "EQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29n" +
            "bGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEPMA0GA1UEAwwGdnJjb3JlMB4XDTE2MDEyMDA1MjE0" +
            "NFoXDTQzMDYwNzA1MjE0NFowczELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlmb3JuaWExFjAU" +
            "BgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYDVQQLDAdBbmRy" +
            "b2lkMQ8wDQYDVQQDDAZ2cmNvcmUwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC4bQmX" +
            "AJecoOHgskWm0YHQkGifyF7j3d6RfYFX9mgY9miqg2LPbRXFgUnT10EhKQ+vcZtyhkxPMIs1cxud" +
            "OQeeURurZ/+ufH0GZyfgWBd6km9Ee4VW7vGr1ZPgv2AbAgDD+PK324cJWD1G6SOlpTO1p9dCLsfl" +
            "Wvpu5XnJV0/s4/TvaooL2Mo//h+xglhM7lV9UzZGdcde0K/qhR5z6l1AJ6fVBf551YJ6PV7hek/X" +
            "O0HQZstfLxaSPdOO4Kk0RxzNBbcnKOkoNMZ2DczGl/p2T8QElWz4qYvTYvNjJjfw1CZvMMrVPvfq" +
            "W88aKoQpdzfH0Rydgw3Y2ixtNgIZtB5/AgMBAAGjUDBOMB0GA1UdDgQWBBRguTHVQL8376tckHNr" +
            "Br9d1ofOkTAfBgNVHSMEGDAWgBRguTHVQL8376tckHNrBr9d1ofOkTAMBgNVHRMEBTADAQH/MA0G" +
            "CSqGSIb3DQEBBQUAA4IBAQAsJHzMpt1EVeo0IYg1otZAt2VMATYsG1QRa3zsw/4SsTJsUrJesDGJ" +
            "UIzJCMLxvTGXGrW3yD1l6XufFMNFW+42Dai9NiJbbhRbOSFzYXuw9jxUP6WXNhGk9OjlApZK0ZZS" +
            "WJD0CKHRl6k7rrx2Z5wPAnzWSfzPRY1Gk7gNoORQzql4QzZKlRvoljhOAyNsjPdo3TGBxgtT1M2J" +
            "0GlR/6/+TTUyjiv1zqecRd7UAMshlz/dNDvgC+uaIy6NT++B8vOVZZhBYWjECawkBy9qH4ZXUwWJ" +
            "+luhSnDk9R0GEDG0PZ3TLi9FYQKemaG1ORCsQIIxcOsw2IszL/dEJ2CEf/HT");

    /**
     * Like the other constants this is created eagerly, so touching any member of
     * PackageSignatures decodes it, even when only a different field or method is used.
     */
    public static final Signature debugSignature = decodeSignature(
            "MIICpzCCAmWgAwIBAgIEUAV8QjALBgcqhkjOOAQDBQAwNzELMAkGA1UEBhMCVVMxEDAOBgNVBAoT" +
            "B0FuZHJvaWQxFjAUBgNVBAMTDUFuZHJvaWQgRGVidWcwHhcNMTIwNzE3MTQ1MjUwWhcNMjIwNzE1" +
            "MTQ1MjUwWjA3MQswCQYDVQQGEwJVUzEQMA4GA1UEChMHQW5kcm9pZDEWMBQGA1UEAxMNQW5kcm9p" +
            "ZCBEZWJ1ZzCCAbcwggEsBgcqhkjOOAQBMIIBHwKBgQD9f1OBHXUSKVLfSpwu7OTn9hG3UjzvRADD" +
            "Hj+AtlEmaUVdQCJR+1k9jVj6v8X1ujD2y5tVbNeBO4AdNG/yZmC3a5lQpaSfn+gEexAiwk+7qdf+" +
            "t8Yb+DtX58aophUPBPuD9tPFHsMCNVQTWhaRMvZ1864rYdcq7/IiAxmd0UgBxwIVAJdgUI8VIwvM" +
            "spK5gqLrhAvwWBz1AoGBAPfhoIXWmz3ey7yrXDa4V7l5lK+7+jrqgvlXTAs9B4JnUVlXjrrUWU/m" +
            "cQcQgYC0SRZxI+hMKBYTt88JMozIpuE8FnqLVHyNKOCjrh4rs6Z1kW6jfwv6ITVi8ftiegEkO8yk" +
            "8b6oUZCJqIPf4VrlnwaSi2ZegHtVJWQBTDv+z0kqA4GEAAKBgGrRG9fVZtJ69DnALkForP1FtL6F" +
            "vJmMe5uOHHdUaT+MDUKKpPzhEISBOEJPpozRMFJO7/bxNzhjgi+mNymL/k1GoLhmZe7wQRc5AQNb" +
            "HIBqoxgYDTA6qMyeWSPgam+r+nVoPEU7sgd3fPL958+xmxQwOBSqHfe0PVsiK1cGtIuUMAsGByqG" +
            "SM44BAMFAAMvADAsAhQJ0tGwRwIptb7SkCZh0RLycMXmHQIUZ1ACBqeAULp4rscXTxYEf4Tqovc=");

    /**
     * Last field initializer; it completes before the static block below begins, because Java runs
     * static initializers in the order they appear in the source.
     */
    public static final Signature androidSignature = decodeSignature(
            "MIIEqDCCA5CgAwIBAgIJANWFuGx90071MA0GCSqGSIb3DQEBBAUAMIGUMQswCQYDVQQGEwJVUzET" +
            "MBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5k" +
            "cm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYT" +
            "YW5kcm9pZEBhbmRyb2lkLmNvbTAeFw0wODA0MTUyMzM2NTZaFw0zNTA5MDEyMzM2NTZaMIGUMQsw" +
            "CQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQ" +
            "MA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAG" +
            "CSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTCCASAwDQYJKoZIhvcNAQEBBQADggENADCC" +
            "AQgCggEBANbOLggKv+IxTdGNs8/TGFy0PTP6DHThvbbR24kT9ixcOd9W+EaBPWW+wPPKQmsHxajt" +
            "WjmQwWfna8mZuSeJS48LIgAZlKkpFeVyxW0qMBujb8X8ETrWy550NaFtI6t9+u7hZeTfHwqNvacK" +
            "hp1RbE6dBRGWynwMVX8XW8N1+UjFaq6GCJukT4qmpN2afb8sCjUigq0GuMwYXrFVee74bQgLHWGJ" +
            "wPmvmLHC69EH6kWr22ijx4OKXlSIx2xT1AsSHee70w5iDBiK4aph27yH3TxkXy9V89TDdexAcKk/" +
            "cVHYNnDBapcavl7y0RiQ4biu8ymM8Ga/nmzhRKya6G0cGw8CAQOjgfwwgfkwHQYDVR0OBBYEFI0c" +
            "xb6VTEM8YYY6FbBMvAPyT+CyMIHJBgNVHSMEgcEwgb6AFI0cxb6VTEM8YYY6FbBMvAPyT+CyoYGa" +
            "pIGXMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRh" +
            "aW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5k" +
            "cm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbYIJANWFuGx90071MAwGA1Ud" +
            "EwQFMAMBAf8wDQYJKoZIhvcNAQEEBQADggEBABnTDPEF+3iSP0wNfdIjIz1AlnrPzgAIHVvXxunW" +
            "7SBrDhEglQZBbKJEk5kT0mtKoOD1JMrSu1xuTKEBahWRbqHsXclaXjoBADb0kkjVEJu/Lh5hgYZn" +
            "Ojvlba8Ld7HCKePCVePoTJBdI4fvugnL8TsgK05aIskyY0hKI9L8KfqfGTl1lzOv2KoWD0KWwtAW" +
            "PoGChZxmQ+nBli+gwYMzM1vAkP+aayLe0a1EQimlOalO762r0GXO0ks+UeXde2Z4e+8S/pf7pITE" +
            "I/tP+MxJTALw9QUWEv9lKTk+jkbqxbsh8nfBUapfKqYn0eidpwq2AzVp3juYl7//fKnaPhJD9gs=");

    // These certificates are decoded at class load, but the results are not kept.
    static {
        // If Base64.decode rejects this text with IllegalArgumentException, class initialization
        // fails with ExceptionInInitializerError, and every later use of PackageSignatures throws
        // NoClassDefFoundError.
        decodeSignature(
            "MIIDyzCCArOgAwIBAgIJAPOIstBNzgorMA0GCSqGSIb3DQEBCwUAMHwxCzAJBgNVBAYTAlVTMRMw" +
            "EQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29n" +
            "bGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEYMBYGA1UEAwwPdnJfaW5wdXRfbWV0aG9kMB4XDTE2" +
            "MDgwOTIyMTAyMloXDTQzMTIyNjIyMTAyMlowfDELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlm" +
            "b3JuaWExFjAUBgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYD" +
            "VQQLDAdBbmRyb2lkMRgwFgYDVQQDDA92cl9pbnB1dF9tZXRob2QwggEiMA0GCSqGSIb3DQEBAQUA" +
            "A4IBDwAwggEKAoIBAQDGoQihmVZcFkfE5aXfZLt1iviMANJR3Vqq/zd6O8i1XngUX0tIQHYofRl6" +
            "OkS7iwK8vnLJ8E55q1oa8Y+LYLfULmWzYJe67g1CTei2d+4B1HvlOPpI1WNbFP3NsAxBPQwAlv2B" +
            "zZMNSvkxqsVrvKbk7pSkRMzSQBK4WxcQGWxIscmg7Xo3RxpS7dAhfMCTbB+Z/J6J1BEkRd8Yoe2h" +
            "GN30fPDDRyOWSvwor3xTuaM/vXzxuSxqnh/RDXnd9P+QQ8nQhGb/RL1S/kD2zNa6rbJhoXvpojPb" +
            "XgDn23zVZ/fosjKth8lBIZt/73w834F81zGnoSb8ImaFsq8IELb/sR1dAgMBAAGjUDBOMB0GA1Ud" +
            "DgQWBBQhRKbX2GDjRwNh+FgNMH1drH0llDAfBgNVHSMEGDAWgBQhRKbX2GDjRwNh+FgNMH1drH0l" +
            "lDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQCfSVSEoK0nCNDEF4QK/AjWzZZa+5Gt" +
            "GV/K19tyiVZ8Sll3c8862Hls5n6cdwcbzTUSI+myznhElOTWRsN0PLN7N9/YatfbSxWZ8Y8gDTwU" +
            "WwsCn4hksvIELFc65ZD2Nwc+BJSzvgGdTi62bDgdiqJEKL6og/w2ewuHS4eLASFliLzB8xeD9Ry3" +
            "VMnEVo+j6z5nPzDN46LgqZJH7TBOXJLiUC0IbIfDxl8KcmgyepyzgALzHovWFVBkUXbky0PVp+zM" +
            "RrsmhNWuUKAdSajAdUqvk4E78/WasxkbwRNFI2un+rLcYSqSRtfDIQX6xdpk51zM2f3qydeo3Q9e" +
            "6Jr0tFZL");

        // Runs after the call above; an exception in either call aborts the rest of the block and
        // leaves the whole class unusable, even though the four fields were already assigned.
        decodeSignature(
            "MIIDyzCCArOgAwIBAgIJAOh0h7ehhV7nMA0GCSqGSIb3DQEBCwUAMHwxCzAJBgNVBAYTAlVTMRMw" +
            "EQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29n" +
            "bGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEYMBYGA1UEAwwPdnJfaW5wdXRfbWV0aG9kMB4XDTE2" +
            "MDgwOTIyMTAyOVoXDTQzMTIyNjIyMTAyOVowfDELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlm" +
            "b3JuaWExFjAUBgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYD" +
            "VQQLDAdBbmRyb2lkMRgwFgYDVQQDDA92cl9pbnB1dF9tZXRob2QwggEiMA0GCSqGSIb3DQEBAQUA" +
            "A4IBDwAwggEKAoIBAQDLEjpNrDbgqf2HKratiwiNQYzeXMMxz3TLaZnoyRpBrJEs5W7rEmN2V1ve" +
            "LwQYaKoYeox9bBBAw5p18WgAUbxl6Eu62WRoeKv9H3aUf4N2JQewK3F8DictgKMCrJMXyROKm4FH" +
            "9hcyackuyMHxrwT5sf0uq74JnwX+AJwn28sDZ144yQYNkgjIxAuTybGleFjy/kHIDSuG/NbJEayj" +
            "WWMtFzZPLRrDHhpxFMC42VVICVlOH0AY5Br6HRSGApCVn655Jnb/yYyHtaYrgrUovC4phLLmBLwG" +
            "5Jtmb1d+8lHpPbTEWvoCMVHulzb6Za4BZg7m1LtzcnsTiNlZOpVsH3IXAgMBAAGjUDBOMB0GA1Ud" +
            "DgQWBBSybPQc+zYtE1NtoPBWJXSB/13WOTAfBgNVHSMEGDAWgBSybPQc+zYtE1NtoPBWJXSB/13W" +
            "OTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQA3k9rptjQ0ddwm57AvOAjTVX5+3ksq" +
            "fDcIkk7PDmPam6uh2+IZcmpcIXqc0yO0BUpF5hZ5CKLCz1EppufFzDMxOIjpu3dBW9xPaUa7c43Q" +
            "juGYVXrNSPqfuPWOX9+cf8R8W65GTEKYMe3XjIYTNgKrb0a6CIXV3JnTOgV2QlsGAPF4XYkoIMDX" +
            "mpRNnD9Vzj0o0aKK1ZPM1ql0X7/BDy+G544qCGgFsEz2g7g0aLjciO5duyljs5WqQza1+pRToY7U" +
            "ZsUPlJ6cWXFTgLcsDck8YRDq4Ve9x/jh4oZYNH/kRTWzRPxw9M7lt22nslkEseNPy1yMEr8+0D1U" +
            "/iYTF8Sn");
    }

    /**
     * Identifies if the given package matches any of the signatures.
     */
    public static boolean matchesAnySignature(PackageInfo packageInfo, Signature... signatures) {
        // packageInfo.signatures must be non-null: the platform fills it only when the PackageInfo
        // was requested with signature data (GET_SIGNATURES), and the enhanced for loop throws
        // NullPointerException on a null array. An empty array skips both loops and the method
        // returns false.
        for (Signature sig : packageInfo.signatures) {
            // The outer loop walks the package's certificates and the inner loop walks the wanted
            // ones, so the cost is their product; two package signatures against three known ones
            // make at most six equals calls. Calling with no varargs gives an empty array, and the
            // result is false.
            for (Signature knownSignature : signatures) {
                // knownSignature is the receiver, so a null entry in the varargs throws
                // NullPointerException, while a null entry in the package array just compares
                // unequal. A match needs the two encoded certificates to be byte for byte the
                // same.
                if (knownSignature.equals(sig)) {
                    // Returns on the first hit, so one shared certificate is enough even when the
                    // package has others that match nothing. For example, a package with [X, Y]
                    // checked against [A, Y] tests X with A, X with Y, Y with A, then Y with Y,
                    // and returns true.
                    return true;
                }
            }
        }
        // Reached only when no pair compared equal, which includes the cases where either array is
        // empty.
        return false;
    }

    /**
     * Public, so a Signature built elsewhere from the same text compares equal to the constants
     * here and can be passed to matchesAnySignature next to them.
     */
    public static Signature decodeSignature(String encodedSignature) {
        // The signatures are base64 representations of DER-encoded X.509 certificates.
        byte[] certBytes = Base64.decode(encodedSignature, Base64.DEFAULT);
        // The Signature wraps the decoded bytes as given and later comparisons work on those
        // bytes, so two strings that decode to the same bytes give equal Signatures.
        return new Signature(certBytes);
    }

}
