/*
 * Parses five PEM certificates held as string constants and combines them with the platform's own
 * root authorities into one OkHttp HandshakeCertificates. It then hands that object's socket
 * factory and trust manager to ControlHttpClientCameras through that class's static fields. All
 * members are static and the constructor is private, so the public entry point is
 * initTrustManagers, which forwards to a private worker that does the parsing and building. State
 * is shared only through static fields: clientCertificates here and two fields on the client
 * class. The worker must therefore finish before the client opens TLS connections. All five
 * certificates are parsed before any field is written, so one bad certificate leaves every field
 * as it was.
 */
package com.oblaza.library.net;

import com.vs.server.common.net.ControlHttpClientCameras;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import okhttp3.tls.HandshakeCertificates;

/**
 * Builds the TLS trust material used by the camera HTTP client: the platform
 * trusted CAs plus a set of bundled server certificates.
 */
@SuppressWarnings({"UnusedReturnValue", "CharsetObjectCanBeUsed", "unused"})
public class ControlTrustManagerCameras {
    // First bundled certificate in PEM form: a BEGIN line, base64 body lines and an END line, each
    // ended by a newline. It has package visibility, unlike the third to fifth, so other classes
    // in this package can read it. The SpellCheckingInspection suppression only quiets the IDE
    // about the base64 text. Any replacement must be a complete, valid PEM block, because the
    // worker parses it with an X.509 CertificateFactory and malformed text makes the whole setup
    // give up.
    @SuppressWarnings("SpellCheckingInspection")
    static final String certificate1 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGrDCCBZSgAwIBAgIJAIqfFtuqgJpLMA0GCSqGSIb3DQEBCwUAMIG0MQswCQYD\n" +
            "VQQGEwJVUzEQMA4GA1UECBMHQXJpem9uYTETMBEGA1UEBxMKU2NvdHRzZGFsZTEa\n" +
            "MBgGA1UEChMRR29EYWRkeS5jb20sIEluYy4xLTArBgNVBAsTJGh0dHA6Ly9jZXJ0\n" +
            "cy5nb2RhZGR5LmNvbS9yZXBvc2l0b3J5LzEzMDEGA1UEAxMqR28gRGFkZHkgU2Vj\n" +
            "dXJlIENlcnRpZmljYXRlIEF1dGhvcml0eSAtIEcyMB4XDTIwMDIyMzEyNDYyMloX\n" +
            "DTIyMDQyMzIyNTQwMlowOjEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRh\n" +
            "dGVkMRUwEwYDVQQDDAwqLm55Y3RtYy5vcmcwggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
            "DwAwggEKAoIBAQCnTccIlw5qZM442PB9/j5WS2xcDmrMhFLWwA0q+tvs4rIjrnRc\n" +
            "qJ6Anxo36LWjZmj35EoSoyuQLEvcYX85pVemxfBnDGS6gCswxfD21lxcdrhHJGj+\n" +
            "2flbH4FoQJMAVG+0xS/jR6bWuP6CYB9j3Ym2VOWGdcwWIE/k56tEHLr45IwWWZ4f\n" +
            "z3ZKTqQQMuzomUZhAzdysx22Ic/ZHlcwe4TxsBEJANSNyhgUWlozjwxiEtYi5UUP\n" +
            "2Io9h1Hu5ELz/U2Ri669uqKf8G7sG8cGR6BpVuSYOmBDdxkNvsYMtFQVA04BorVn\n" +
            "UMUbpJbO653jHlcp6gOs+OEzkcd/MYMBI5u5AgMBAAGjggM4MIIDNDAMBgNVHRMB\n" +
            "Af8EAjAAMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAOBgNVHQ8BAf8E\n" +
            "BAMCBaAwOAYDVR0fBDEwLzAtoCugKYYnaHR0cDovL2NybC5nb2RhZGR5LmNvbS9n\n" +
            "ZGlnMnMxLTE3NDMuY3JsMF0GA1UdIARWMFQwSAYLYIZIAYb9bQEHFwEwOTA3Bggr\n" +
            "BgEFBQcCARYraHR0cDovL2NlcnRpZmljYXRlcy5nb2RhZGR5LmNvbS9yZXBvc2l0\n" +
            "b3J5LzAIBgZngQwBAgEwdgYIKwYBBQUHAQEEajBoMCQGCCsGAQUFBzABhhhodHRw\n" +
            "Oi8vb2NzcC5nb2RhZGR5LmNvbS8wQAYIKwYBBQUHMAKGNGh0dHA6Ly9jZXJ0aWZp\n" +
            "Y2F0ZXMuZ29kYWRkeS5jb20vcmVwb3NpdG9yeS9nZGlnMi5jcnQwHwYDVR0jBBgw\n" +
            "FoAUQMK9J47MNIMwojPX+2yz8LQsgM4wIwYDVR0RBBwwGoIMKi5ueWN0bWMub3Jn\n" +
            "ggpueWN0bWMub3JnMB0GA1UdDgQWBBSS/HUx79HOru2W3/Zb7Yxlp5UMNTCCAX0G\n" +
            "CisGAQQB1nkCBAIEggFtBIIBaQFnAHYApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n" +
            "43fNDsgN3BAAAAFwchWsfQAABAMARzBFAiEA1SD0/JPPFmm8zd1ijr8jEsSmpeeG\n" +
            "7l/ox5KFtGzinhQCIHKMQ/au8TUSzo6LyEF/AM7ft/tnEBDnG1t41wTKRb/nAHUA\n" +
            "7ku9t3XOYLrhQmkfq+GeZqMPfl+wctiDAMR7iXqo/csAAAFwchWwWQAABAMARjBE\n" +
            "AiAsHbCqw1rut+3tMLYplqDsCVExDqOpUJIfGvkqTusVtwIgRhdXQiGL7rzkRzyw\n" +
            "sBsfZx2ia2vDN39cQNDcpxfuj58AdgBWFAaaL9fC7NP14b1Esj7HRna5vJkRXMDv\n" +
            "lJhV1onQ3QAAAXByFbLUAAAEAwBHMEUCIQDwb7evQDc/tAv57lns8ZeYUCROBt2r\n" +
            "z9G3ZG8JEOHarAIgKB4NkJaSNV/rnoT7d06LLqFmg+IrKFlJNkTs+FBLy4gwDQYJ\n" +
            "KoZIhvcNAQELBQADggEBAFrjcbxrVHphZUnG/353y7YeuCGJHM6SeGpBLm+4Aers\n" +
            "ru60ISjlnnUBLpL9zI4uSbeXIjLiwGxbYToI+/IFKIfvqP/c/WhoXsTZ3ZY88X3k\n" +
            "hu5f8XGBVa2GaIDml7djiMnM2Dv7UhQCKWbEDhs6L7neZJmHOsi6a/gzLVwdOse0\n" +
            "R0VEVkZ7JHhFus37OWmUFwBxZapfDgjuiIUt8C5fXFyg5x94WPdUidjIMcoA8ZVJ\n" +
            "JHnjOkMBtx6+gRl34ymdbLD1+edzqxJvi3xKnHBoTjrYErszEo6ppO4RlJrDGuBa\n" +
            "D0iP9nAJ0P4FvC8d4LFR4TuZOgSg2BNpG9IS1xQ++9I=\n" +
            "-----END CERTIFICATE-----\n";

    // Second bundled certificate, package-visible and laid out like the first. Edits to its body
    // must keep it valid base64 of DER data; otherwise generateCertificate throws
    // CertificateException, which aborts setup for all five certificates, not just this one.
    @SuppressWarnings("SpellCheckingInspection")
    static final String certificate2 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGvzCCBaegAwIBAgIQRhBw9GUJCegSOdugd4CG/zANBgkqhkiG9w0BAQsFADCB\n" +
            "lTELMAkGA1UEBhMCR0IxGzAZBgNVBAgTEkdyZWF0ZXIgTWFuY2hlc3RlcjEQMA4G\n" +
            "A1UEBxMHU2FsZm9yZDEYMBYGA1UEChMPU2VjdGlnbyBMaW1pdGVkMT0wOwYDVQQD\n" +
            "EzRTZWN0aWdvIFJTQSBPcmdhbml6YXRpb24gVmFsaWRhdGlvbiBTZWN1cmUgU2Vy\n" +
            "dmVyIENBMB4XDTIwMDUxNDAwMDAwMFoXDTIxMDUxNDIzNTk1OVowgacxCzAJBgNV\n" +
            "BAYTAlVTMQ4wDAYDVQQREwU0ODkxMzERMA8GA1UECBMITWljaGlnYW4xEDAOBgNV\n" +
            "BAcTB0xhbnNpbmcxGzAZBgNVBAkTEjcyODUgUGFyc29ucyBEcml2ZTEaMBgGA1UE\n" +
            "ChMRU3RhdGUgb2YgTWljaGlnYW4xDTALBgNVBAsTBE1ET1QxGzAZBgNVBAMTEm1k\n" +
            "b3RjZi5zdGF0ZS5taS51czCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEB\n" +
            "AJz/fXL/MxS0cLuRXZbvvhTGVMk0fAhGLssu1jYrrqAU6mxXTPGqZwp1yhXgkh0m\n" +
            "PeBOTcxsMDCKfVpMDcT3HpGkDRNP8adbqcoTwWln6twTpnu9VIjWFW2QLyoY3wuH\n" +
            "skHmMrh5N479dXbNzsdKKJRs5URDJkKwH0Avseewwo6Q4KzzwVW47rsNtLsElFvu\n" +
            "XJvcw4SfxEZhTHFFj/+KzzP1jrpEZtj7SgLKzsiC+9MrR0VniX6j91/s8QxtbCz/\n" +
            "0bTu89dL87qwuiFAs+9aBcidc9+1YERrob0gDFHUyHN2ul6ia6E41AVpYhv0lHrS\n" +
            "7u9nhvPST93HFr/uNQzkhzECAwEAAaOCAvUwggLxMB8GA1UdIwQYMBaAFBfZ1iUn\n" +
            "Z/kxwklD2TA2RIxsqU/rMB0GA1UdDgQWBBQDVrxpv+mVGlTYCZClE+kI+8KhEzAO\n" +
            "BgNVHQ8BAf8EBAMCBaAwDAYDVR0TAQH/BAIwADAdBgNVHSUEFjAUBggrBgEFBQcD\n" +
            "AQYIKwYBBQUHAwIwSgYDVR0gBEMwQTA1BgwrBgEEAbIxAQIBAwQwJTAjBggrBgEF\n" +
            "BQcCARYXaHR0cHM6Ly9zZWN0aWdvLmNvbS9DUFMwCAYGZ4EMAQICMFoGA1UdHwRT\n" +
            "MFEwT6BNoEuGSWh0dHA6Ly9jcmwuc2VjdGlnby5jb20vU2VjdGlnb1JTQU9yZ2Fu\n" +
            "aXphdGlvblZhbGlkYXRpb25TZWN1cmVTZXJ2ZXJDQS5jcmwwgYoGCCsGAQUFBwEB\n" +
            "BH4wfDBVBggrBgEFBQcwAoZJaHR0cDovL2NydC5zZWN0aWdvLmNvbS9TZWN0aWdv\n" +
            "UlNBT3JnYW5pemF0aW9uVmFsaWRhdGlvblNlY3VyZVNlcnZlckNBLmNydDAjBggr\n" +
            "BgEFBQcwAYYXaHR0cDovL29jc3Auc2VjdGlnby5jb20wggEEBgorBgEEAdZ5AgQC\n" +
            "BIH1BIHyAPAAdgB9PvL4j/+IVWgkwsDKnlKJeSvFDngJfy5ql2iZfiLw1wAAAXIU\n" +
            "Zi6VAAAEAwBHMEUCIFADa1ZwpmFxuCExTdBHIa1d0+CTsPgqDKzCwB7oHrs8AiEA\n" +
            "kb6X6lAZd6+X4bfDDDJukFLEmplU/iLOuxVuOtqEqcEAdgCUILwejtWNbIhzH4KL\n" +
            "IiwN0dpNXmxPlD1h204vWE2iwgAAAXIUZi69AAAEAwBHMEUCIFFooop2tNLV6YX+\n" +
            "uGwlbR6QGPMTlDDChzgYWJpIxFM/AiEAkH2MZQjd0wDYc1WOpJ9aGjzxZfiPKjL9\n" +
            "O/1fazPS4G4wNQYDVR0RBC4wLIISbWRvdGNmLnN0YXRlLm1pLnVzghZtZG90Y2Zu\n" +
            "Z2RpLnN0YXRlLm1pLnVzMA0GCSqGSIb3DQEBCwUAA4IBAQAvvd8lzUqgkvonsSEs\n" +
            "oYQWKbRZjyhzwgsKl8w80ShABMIr3YmH3xr7f3u2M/a+UQjVkbgLeSNtF9Lx6UFI\n" +
            "7tZObdkQKmZQFDUbh2oeg+ZJ8QEekj3kp+CgMG0ZGL71PYWdMQ9paX72pn5Efq2s\n" +
            "ZsZbzWmB6qWFMro94XYLeeMfIu71SsN4pc9H47b645juURxQNj7Q84Yj7KENnQxT\n" +
            "Y0o28xO/gF+lSBR4TJJy3hxuK9AtsAZXKxKpwvXfJEpBKquUh1Rs8aL3fq6hCW5U\n" +
            "2+iPdMHNU3UirZHtVDkVq+DoqwkEdS+wgbG8sDO4pTVdn1d4gMo5Itku/d/SPueu\n" +
            "fI/k\n" +
            "-----END CERTIFICATE-----\n";

    // Third bundled certificate, private to this class. Unlike the first, second and fifth, its
    // END line has no trailing newline. The X.509 factory reads a PEM block up to its END marker,
    // so the missing newline does not change what is parsed.
    private static final String certificate3 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGDzCCBPegAwIBAgIQA6Saj64LeLoFDCsTyHfrPjANBgkqhkiG9w0BAQsFADBZ\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMTMwMQYDVQQDEypS\n" +
            "YXBpZFNTTCBUTFMgRFYgUlNBIE1peGVkIFNIQTI1NiAyMDIwIENBLTEwHhcNMjEw\n" +
            "MjAzMDAwMDAwWhcNMjIwMjAzMjM1OTU5WjAYMRYwFAYDVQQDDA0qLmlsY2hvc3Qu\n" +
            "Y29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp3jPdRuqHmu1CKNJ\n" +
            "TyuZl7b0T8N236M3ZAxdJJzSzOaRcfhvfBBkIWnk750vUKRSnlATftDTpa11N0YD\n" +
            "he0lms6q7tHHQUd213OjnBHp3RDYr98VO7URDiTZmdg3CHJix6mqwfZ3NhD5o1zl\n" +
            "btXZLWyf0nV8MRP3kamLyd1dnjFwJGRSd8s8M9Gn6sHIHk16Azp+177+XXTl53ws\n" +
            "frj5ybI8ffSrfU9yQQntzTZqkfRF2Sn3213sbyb5JFkALnhCC+wG8oofzc9K7kSJ\n" +
            "j9voh7s6mzKQ5WbjXJj2Feo//NHTIwmffAgr0kYjWoVWYEmc8wBhnLCC4lT1g4RH\n" +
            "yhI4nwIDAQABo4IDEjCCAw4wHwYDVR0jBBgwFoAUpI3lvnx55HAjbS4pNK0jWNz1\n" +
            "MX8wHQYDVR0OBBYEFM/6haFleQqWwOGtzNgQaT/A5NQpMCUGA1UdEQQeMByCDSou\n" +
            "aWxjaG9zdC5jb22CC2lsY2hvc3QuY29tMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUE\n" +
            "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwgZsGA1UdHwSBkzCBkDBGoESgQoZAaHR0\n" +
            "cDovL2NybDMuZGlnaWNlcnQuY29tL1JhcGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1\n" +
            "NjIwMjBDQS0xLmNybDBGoESgQoZAaHR0cDovL2NybDQuZGlnaWNlcnQuY29tL1Jh\n" +
            "cGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1NjIwMjBDQS0xLmNybDA+BgNVHSAENzA1\n" +
            "MDMGBmeBDAECATApMCcGCCsGAQUFBwIBFhtodHRwOi8vd3d3LmRpZ2ljZXJ0LmNv\n" +
            "bS9DUFMwgYUGCCsGAQUFBwEBBHkwdzAkBggrBgEFBQcwAYYYaHR0cDovL29jc3Au\n" +
            "ZGlnaWNlcnQuY29tME8GCCsGAQUFBzAChkNodHRwOi8vY2FjZXJ0cy5kaWdpY2Vy\n" +
            "dC5jb20vUmFwaWRTU0xUTFNEVlJTQU1peGVkU0hBMjU2MjAyMENBLTEuY3J0MAkG\n" +
            "A1UdEwQCMAAwggEDBgorBgEEAdZ5AgQCBIH0BIHxAO8AdQApeb7wnjk5IfBWc59j\n" +
            "pXflvld9nGAK+PlNXSZcJV3HhAAAAXdoeTIcAAAEAwBGMEQCIBnBHPTO/ISthChW\n" +
            "1WlVsyLVPfcnKF4Kxezju+AaX7BDAiBzGVqJPJ51qI1nWEonTMDGYy/sJ7vJQRFg\n" +
            "V7+L2joFYAB2ACJFRQdZVSRWlj+hL/H3bYbgIyZjrcBLf13Gg1xu4g8CAAABd2h5\n" +
            "MlYAAAQDAEcwRQIhAOWegJ2ZL4pFwWWM+umkxx9qyPn7WL+rQ4YIk1dK0nrnAiBC\n" +
            "4jJAR9W5Jhj3gFv5Pp91cedhkOhebru5QKYYR+/0azANBgkqhkiG9w0BAQsFAAOC\n" +
            "AQEAduFglaBEORc5YwqzZ5Ct/uHtW8Ij5/8iQbJ/z+7Mb50ZpIRRvVQpkLzx6cu1\n" +
            "MURz8N6kuY71Phm+fufAeX/VDYYdOyXZ2jcieilOoc297BBgAtJpu1kokPgWT0gW\n" +
            "WKZHmlAQFJTH0erRXkCG4ZjeB4VfUP/0uxLeCrS2KEVdXZjxE+pxzwYI8zpMes7b\n" +
            "bxBPmCC0F6J2YKiBsIFd+KA2wzXSHUTB3KIHg8pYn2oklhaSof8JsXFmaAUqOM76\n" +
            "yjX6kLeoLj0YaU7H5zDm/+w4nJzeJmeL7FrW3d2/U7nh/sqacr2WLxFtU0U/bsbd\n" +
            "BZw6zQvjkizBwoCSOUosH1S7xQ==\n" +
            "-----END CERTIFICATE-----";

    // Fourth bundled certificate, private and, like the third, without a trailing newline. The
    // worker reads each certificate constant once per call, in declaration order.
    private static final String certificate4 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGijCCBXKgAwIBAgIQBgKOz7QR1BmZT6SzerhvHzANBgkqhkiG9w0BAQsFADBZ\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMTMwMQYDVQQDEypS\n" +
            "YXBpZFNTTCBUTFMgRFYgUlNBIE1peGVkIFNIQTI1NiAyMDIwIENBLTEwHhcNMjEx\n" +
            "MjA5MDAwMDAwWhcNMjMwMTA5MjM1OTU5WjAYMRYwFAYDVQQDDA0qLmlsY2hvc3Qu\n" +
            "Y29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwUVduzZU9b8Vm7y5\n" +
            "xiZLlN5xyEFwk0T1l1ovVDsr/bxDqRGCylUWMIuNjDC2KDNfgwigyaRHJpn7fwe/\n" +
            "7ELbkCNg9keMW/tdNtpaDG9+BrqWX9YavaKjhtN0fynjp8NT7c3Ehd8sqTUxioFa\n" +
            "iGX32FbUsLIBtV9QqK2c1s+Q22wR03qWyeAqFn1Exw7H7HW3ZFfmjJy1ez+WwD+E\n" +
            "El7BdAxH7KhgctpeOy+NVxFYPcmCOlQ7Xwo3d99417RhENqLYqjKfdc91/haPkxG\n" +
            "l5+rXH9Q4bxvG3IceVrbyFe9Y7j0USmAAj5GdDplSCQn7m9MT4nr2fdBw5a78tAV\n" +
            "tabuFQIDAQABo4IDjTCCA4kwHwYDVR0jBBgwFoAUpI3lvnx55HAjbS4pNK0jWNz1\n" +
            "MX8wHQYDVR0OBBYEFDZ0rpteE1XhWfhRfOIMF92g9DrPMCUGA1UdEQQeMByCDSou\n" +
            "aWxjaG9zdC5jb22CC2lsY2hvc3QuY29tMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUE\n" +
            "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwgZsGA1UdHwSBkzCBkDBGoESgQoZAaHR0\n" +
            "cDovL2NybDMuZGlnaWNlcnQuY29tL1JhcGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1\n" +
            "NjIwMjBDQS0xLmNybDBGoESgQoZAaHR0cDovL2NybDQuZGlnaWNlcnQuY29tL1Jh\n" +
            "cGlkU1NMVExTRFZSU0FNaXhlZFNIQTI1NjIwMjBDQS0xLmNybDA+BgNVHSAENzA1\n" +
            "MDMGBmeBDAECATApMCcGCCsGAQUFBwIBFhtodHRwOi8vd3d3LmRpZ2ljZXJ0LmNv\n" +
            "bS9DUFMwgYUGCCsGAQUFBwEBBHkwdzAkBggrBgEFBQcwAYYYaHR0cDovL29jc3Au\n" +
            "ZGlnaWNlcnQuY29tME8GCCsGAQUFBzAChkNodHRwOi8vY2FjZXJ0cy5kaWdpY2Vy\n" +
            "dC5jb20vUmFwaWRTU0xUTFNEVlJTQU1peGVkU0hBMjU2MjAyMENBLTEuY3J0MAkG\n" +
            "A1UdEwQCMAAwggF+BgorBgEEAdZ5AgQCBIIBbgSCAWoBaAB1AK33vvp8/xDIi509\n" +
            "nB4+GGq0Zyldz7EMJMqFhjTr3IKKAAABfaBu2P8AAAQDAEYwRAIgDaVBqOLF9e+u\n" +
            "fG7OD4hkYJNdTQZZ44S3eDN+MXCbTFwCIAZkk7eCVKfwpnHkiZUsGTtGfe1a2nnY\n" +
            "rpk9Xz4qs4+DAHcANc8ZG7+xbFe/D61MbULLu7YnICZR6j/hKu+oA8M71kwAAAF9\n" +
            "oG7Y1wAABAMASDBGAiEAgM9sWuQysiqgM1JIq0VXnDaSZQpgkxhNy1OVInhPWsIC\n" +
            "IQDNIbHKJgOTU57wcQoMcCMlP3hfnYlUYe/UI6qi4sVnpgB2ALNzdwfhhFD4Y4bW\n" +
            "BancEQlKeS2xZwwLh9zwAw55NqWaAAABfaBu2PIAAAQDAEcwRQIhAKKCDOGhr4h+\n" +
            "+p9xfsdkzUclxjQE8tinN71T4UEgdYhQAiAKVKPWmfJpvdxABJFXUmXUZhFINM9Y\n" +
            "moXuT9OvpS6G5TANBgkqhkiG9w0BAQsFAAOCAQEACPZ3NYT88iSqlkkqyAe/ecxN\n" +
            "SsHNdK3L0wNf87vxjxk3y+jZ5A6dvSZz9RPu7knpCFoSp2oW0//NTeW3UkVL3wrv\n" +
            "XOoxIJo5nKvKv8eD5FkmvTcm15ZzxKbDJkMinCNmMaqItZPW/Qm/HW/2i2vJ6l6Q\n" +
            "qgmDjU8rzaGmwucACNH2yDJ7OVRFpDA3xhDVXw016bpwkHsWk4FjSXv/aUPZwlIc\n" +
            "POafigqmzGGXaIPQg6tX7HdN5Zf8Lx9EAy3bpiC/VY+A7XBgmaewN9PzNBkZiFyp\n" +
            "kbR10vg8djmUvltZc1tjKh11LyxyUMPS5Y3kBZs0X3th0bdXdmmhvgnfMNQLUw==\n" +
            "-----END CERTIFICATE-----";

    // Fifth and last bundled certificate. Nothing loops over these constants. Trusting a sixth one
    // needs a new constant in this form, plus both a parse step and an addTrustedCertificate call
    // in the worker.
    private static final String certificate5 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIH4TCCBsmgAwIBAgIUZlV0VCZopyVlMJr9aJJCIDubLGowDQYJKoZIhvcNAQEL\n" +
            "BQAwejELMAkGA1UEBhMCSEsxEjAQBgNVBAgTCUhvbmcgS29uZzESMBAGA1UEBxMJ\n" +
            "SG9uZyBLb25nMRYwFAYDVQQKEw1Ib25na29uZyBQb3N0MSswKQYDVQQDEyJIb25n\n" +
            "a29uZyBQb3N0IGUtQ2VydCBTU0wgQ0EgMyAtIDE3MB4XDTIyMDgyNjAzMzMwM1oX\n" +
            "DTIzMDkwODA3MDkxNFowggEbMQswCQYDVQQGEwJISzESMBAGA1UECBMJSG9uZyBL\n" +
            "b25nMRIwEAYDVQQHEwlIb25nIEtvbmcxITAfBgNVBAoTGEhvbmcgS29uZyBTQVIg\n" +
            "R292ZXJubWVudDETMBEGA1UECxMKMDAwMjU2OTYwOTEmMCQGA1UECxMdMDAwMDAw\n" +
            "MDAwMDAwMDAwMDAwMDAwMDAwT0dDSU8xJjAkBgNVBAsTHUhvbmdrb25nIFBvc3Qg\n" +
            "ZS1DZXJ0IChTZXJ2ZXIpMTswOQYDVQQLEzJPZmZpY2Ugb2YgdGhlIEdvdmVybm1l\n" +
            "bnQgQ2hpZWYgSW5mb3JtYXRpb24gT2ZmaWNlcjEfMB0GA1UEAxMWdGRjY3R2LmRh\n" +
            "dGEub25lLmdvdi5oazCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALtX\n" +
            "A32X7jTIHw0dNfZc2R7WvDc2yQ4cBCpd+VSRncK+QlAYNuPsb5k0OSIVyvqs7qJs\n" +
            "MlZV/6YDUbLqEnb5R9mLZwWDWMzKmHrk2acuY4f+nGqdQehUxCVvR4vqK2vnyBGq\n" +
            "kkjVudX4kXcHovT8lkoNmjzU6+BZQs8z8QPnRNQ02vSH6ehOEhwBcQJbbufYtHXw\n" +
            "4WSq0s6/LlS8uh9DbmtQhvsmve4Nf/bEGgD1KytVWHemRA2KPmMf6KmRsL8MjuMj\n" +
            "On+8weNYP1hE76Uf5Xn3LgcGc/Afgv5tjA4myMg4QyNzv+fVLEFiGlQD+zwJf7/E\n" +
            "SzlpDQBcBoYQ4C3WbpcCAwEAAaOCA7owggO2MGEGA1UdIARaMFgwLAYKKwYBBAH9\n" +
            "HgEHDDAeMBwGCCsGAQUFBwIBFhB3d3cuZUNlcnQuZ292LmhrMCgGBmeBDAECAjAe\n" +
            "MBwGCCsGAQUFBwIBFhB3d3cuZUNlcnQuZ292LmhrMCEGA1UdEQQaMBiCFnRkY2N0\n" +
            "di5kYXRhLm9uZS5nb3YuaGswCQYDVR0TBAIwADB2BggrBgEFBQcBAQRqMGgwPwYI\n" +
            "KwYBBQUHMAKGM2h0dHA6Ly93d3cxLmVDZXJ0Lmdvdi5oay9yb290L2VjZXJ0X3Nz\n" +
            "bF9jYV8zLTE3LmNydDAlBggrBgEFBQcwAYYZaHR0cDovL29jc3AxLmVDZXJ0Lmdv\n" +
            "di5oazAOBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUF\n" +
            "BwMCMB8GA1UdIwQYMBaAFJI3sHCcjnnbsxkTuJulMsC31idiMEIGA1UdHwQ7MDkw\n" +
            "N6A1oDOGMWh0dHA6Ly9jcmwxLmVDZXJ0Lmdvdi5oay9jcmwvZUNlcnRTQ0EzLTE3\n" +
            "Q1JMMS5jcmwwHQYDVR0OBBYEFAMbiannPnByB9JyNaqBDefxm0i0MIIB9gYKKwYB\n" +
            "BAHWeQIEAgSCAeYEggHiAeAAdQBvU3asMfAxGdiZAKRRFf93FRwR2QLBACkGjbII\n" +
            "mjfZEwAAAYLYNd0hAAAEAwBGMEQCICay/PeV/5yAYpz6xEVlFGkyGUgxh49Or6GL\n" +
            "ESgT4q3mAiAssNjT7QI/y07im84asbUmy4RiQ77ZpiZJk0ZZjMOWpAB3AOg+0No+\n" +
            "9QY1MudXKLyJa8kD08vREWvs62nhd31tBr1uAAABgtg13cQAAAQDAEgwRgIhAMQj\n" +
            "cnFgTzAt0GUDnPvDu5SjCYsSEzBF4eANQjLPobJIAiEAnTJd1+ZpZ0kuuG0mTHRE\n" +
            "0reL9CkY25JY8kkandwy8B8AdgBVgdTCFpA2AUrqC5tXPFPwwOQ4eHAlCBcvo6od\n" +
            "BxPTDAAAAYLYNeBjAAAEAwBHMEUCIAGZ5pP69vqKbW0vEc1pYHQBF6/28Fc00hvL\n" +
            "y+/nnGyWAiEA9sdsR2OiG9ot8qiej7NDR/ZwC6emvYOU1ODXKU4OVx4AdgCt9776\n" +
            "fP8QyIudPZwePhhqtGcpXc+xDCTKhYY069yCigAAAYLYNeGnAAAEAwBHMEUCIBAu\n" +
            "YfOLPi8cgUc+Zzr7yPqreJ9Eg8mrVR3U2u4ivxIwAiEA9cpHrczWTYesqYNUv9AM\n" +
            "lZ/8ygs+8r60IjwvRRvg5DAwDQYJKoZIhvcNAQELBQADggEBADUYgkSvgQG1mxMD\n" +
            "glf1SpZHEDwnV6S1ROGoXszOx45HG4wKeoEbzAxN5oPvSvMJlz2vOQ1+BSbcRMmu\n" +
            "nGM4Mtsi3zcVu7JJv0OwkvpN78l0e6MpV4mwouNUxG7XNb4BiQE/5g95+dEyOV5Q\n" +
            "GuIGkpzeqm0fi9Ck8H53Kwix2FY0Aff9Su10vlfD6rp2b9cbMOfNBrvq+spVPej3\n" +
            "iyXBC0EwYW8R29ij90Zld07+ZAY3QxrEqRE3bjMyid04FIm1MzvC4fZvWL2dnlDh\n" +
            "PMAOnCgg3SU6vlOVi/24kvkTxluK4WLEKS/ov9Jlb6CUNCCYvO+7dnesPzDee7Pa\n" +
            "1aD29a8=\n" +
            "-----END CERTIFICATE-----\n";


    //  Platform CAs plus the bundled server certificates
    public static HandshakeCertificates clientCertificates;

    // Empty private constructor: all state and behaviour are static, so no code outside this class
    // can create an instance, and nothing inside does.
    private ControlTrustManagerCameras() {

    }

    // Must run before ControlHttpClientCameras builds connections from sslSocketFactory
    // and trustManager, since those stay unset until this succeeds. A repeated call parses
    // everything again and replaces all three static fields with new objects.
    public static void initTrustManagers() {
        // Pure delegation with no checks, locking or return value. Callers get no direct signal of
        // success; the only sign is that the static fields have been set.
        initTrustManagersV2();
    }

    // Builds one HandshakeCertificates from the platform roots plus the five parsed certificates
    // and stores it in clientCertificates. It then derives the camera client's socket factory and
    // trust manager from that same object. The whole body sits in one try block, so the first
    // CertificateException skips every later step, including the field assignments.
    private static void initTrustManagersV2() {
        try {
            // Java platforms are required to provide an X.509 CertificateFactory, so this lookup
            // is not expected to fail. It is still declared to throw CertificateException, which
            // the catch below absorbs. One factory instance is reused for all five parses.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Each PEM string becomes bytes in the platform default charset and is wrapped in an
            // in-memory stream. PEM text is plain ASCII, so any ASCII-compatible default produces
            // the same bytes. The cast holds because an X.509 factory yields X509Certificate
            // objects. If this first parse throws, certificates two to five are never read.
            X509Certificate x509Certificate1 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate1.getBytes()));
            X509Certificate x509Certificate2 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate2.getBytes()));
            X509Certificate x509Certificate3 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate3.getBytes()));
            X509Certificate x509Certificate4 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate4.getBytes()));
            // The parses run in sequence and only fill local variables. A bad fifth certificate
            // after four good ones therefore still leaves clientCertificates and both client
            // fields untouched.
            X509Certificate x509Certificate5 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate5.getBytes()));
            // addPlatformTrustedCertificates keeps the system's own root authorities, so servers
            // with ordinary public certificates still validate; the five bundled certificates are
            // added as extra trusted entries on top. No held certificate is added to the builder,
            // so the result only checks servers and presents no client certificate. build returns
            // a new object on each call.
            clientCertificates = new HandshakeCertificates.Builder()
                    .addPlatformTrustedCertificates()
                    .addTrustedCertificate(x509Certificate1)
                    .addTrustedCertificate(x509Certificate2)
                    .addTrustedCertificate(x509Certificate3)
                    .addTrustedCertificate(x509Certificate4)
                    .addTrustedCertificate(x509Certificate5)
                    .build();
            // The socket factory and the trust manager come from the same HandshakeCertificates,
            // so both apply the same trusted set. OkHttp expects that pairing when a socket
            // factory and trust manager are given to its client builder together.
            ControlHttpClientCameras.sslSocketFactory = clientCertificates.sslSocketFactory();
            // trustManager returns the X509TrustManager that checks server chains against the
            // combined set of platform roots and bundled certificates. clientCertificates was
            // assigned just before these two writes, so after a successful run all three fields
            // refer to the same trust configuration.
            ControlHttpClientCameras.trustManager = clientCertificates.trustManager();

        } catch (CertificateException e) {
            // The failure is only printed to standard error, and the method then returns normally.
            // clientCertificates has no initialiser, so after a failed first call it stays null.
            // After a failed later call, all three fields keep the objects from the last
            // successful run.
            e.printStackTrace();
        }
    }
}
