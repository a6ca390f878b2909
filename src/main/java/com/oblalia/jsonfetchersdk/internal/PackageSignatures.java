/*
 * Maps each package name that may use the SDK to the SHA-256 fingerprint its signing certificate
 * must have. The map is filled once, in the static block, when the class is first loaded.
 * SignatureVerifier.enforceAuthorization looks up the running package name and throws
 * UnauthorizedException if it is absent. Otherwise it hashes the first signing certificate with
 * sha256Hex and compares the result to the stored value with equals. A device listed in
 * DeviceAllowlist skips both steps.
 */
package com.oblalia.jsonfetchersdk.internal;

import java.util.HashMap;

/**
 * Registry of the package names allowed to use this SDK, mapped to the
 * SHA-256 fingerprint of each app's signing certificate.
 *
 * Fingerprints are colon-separated uppercase hex pairs (e.g. "A1:B2:C3:..."),
 * the same format SignatureVerifier.sha256Hex produces at runtime.
 */
public abstract class PackageSignatures {

    /**
     * Keys are matched exactly and case-sensitively against context.getPackageName(), so a package
     * whose name differs only in case is not registered.
     */
    public static final HashMap<String, String> signaturesByPackage = new HashMap<>();

    static {
        // Each value is 32 uppercase hex pairs joined by 31 colons, 95 characters in all.
        // sha256Hex pads single digits, so a digest byte 0x0A becomes "0A", not "A". A stored
        // value with lowercase letters or an unpadded pair can never equal the computed one.
        signaturesByPackage.put("com.example.neongloweffectapp", "18:CF:71:57:61:96:3B:E4:63:C5:D2:74:88:62:8C:CD:50:E7:8B:D2:53:F7:61:4C:33:3E:29:94:1D:5B:66:2A");
        // The same fingerprint appears for several packages. That is allowed because the lookup
        // uses the package name alone; each of those apps must still be signed with that one
        // certificate.
        signaturesByPackage.put("com.smartworld.photoframe", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.silhouettemaker.photosilhouettecreator", "C5:04:D8:A4:12:C3:7B:06:EF:E6:60:37:25:82:0D:C8:E1:3B:9F:4B:F3:38:6C:EF:DF:21:F6:B4:35:BB:76:A2");
        signaturesByPackage.put("com.dormemex.cartooncomic.stripmaker", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.dormemex.hairandeyecolorchanger", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.csmartworld.aiavatar.imagecartoon", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.smartworld.enhancephotoquality", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.csmartworld.photoenhancer", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.dormemex.dresscolorchanger", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        signaturesByPackage.put("com.dormemex.cartooncaricaturephoto", "94:08:B4:F5:C9:D5:E3:49:DF:0F:53:0D:80:4B:31:D1:C1:15:96:C0:87:58:A5:A2:E2:53:0D:4E:53:BA:47:BE");
        // Several packages share this value too, so they pass the check only when built with the
        // same signing key.
        signaturesByPackage.put("com.vicart.photo.color.changer", "79:32:6F:92:BB:6D:0D:92:58:57:5E:E7:7A:B1:FB:15:B3:B0:4E:DE:1E:2C:5E:4F:23:B4:04:89:2C:69:06:47");
        signaturesByPackage.put("com.vicart.familytree.photoframe", "79:32:6F:92:BB:6D:0D:92:58:57:5E:E7:7A:B1:FB:15:B3:B0:4E:DE:1E:2C:5E:4F:23:B4:04:89:2C:69:06:47");
        signaturesByPackage.put("com.colorchanger.haircoloring", "79:32:6F:92:BB:6D:0D:92:58:57:5E:E7:7A:B1:FB:15:B3:B0:4E:DE:1E:2C:5E:4F:23:B4:04:89:2C:69:06:47");

        // Keys must stay unique. A second put with an existing package name silently replaces the
        // earlier fingerprint.
        signaturesByPackage.put("com.photocartoon.caricaturemaker", "09:53:22:3A:6D:18:99:78:98:CA:16:E6:79:75:5F:86:0A:0C:3C:05:5F:FB:44:0E:56:B7:0F:9C:CC:C0:F9:6C");
        // This key is compared exactly, capitals included, and the variant with the added suffix
        // below is a separate entry with its own fingerprint.
        signaturesByPackage.put("com.me2creative.AiDressChanger", "0A:AC:36:39:CE:B6:A4:2B:E1:0B:43:3F:66:49:53:3B:49:94:26:CC:F8:52:97:47:54:EA:CB:38:BC:38:9C:92");
        signaturesByPackage.put("com.creapp.photocartooncaricature", "64:CE:A5:87:DA:5B:9F:37:82:BF:B1:62:06:F6:4C:8C:86:4A:66:1B:98:EB:87:2F:B6:49:9B:A5:EC:C2:6E:8D");
        signaturesByPackage.put("com.creapp.photoeditor", "A9:AD:CF:26:AA:17:F4:63:AC:28:FA:42:C5:DE:E9:EE:F0:1D:FB:4D:EE:72:5C:56:86:32:FC:33:A7:79:7D:6E");
        signaturesByPackage.put("com.ccloud.textonvideo", "C5:04:D8:A4:12:C3:7B:06:EF:E6:60:37:25:82:0D:C8:E1:3B:9F:4B:F3:38:6C:EF:DF:21:F6:B4:35:BB:76:A2");
        signaturesByPackage.put("com.ccloud.shapecollagephotoeditor", "C5:04:D8:A4:12:C3:7B:06:EF:E6:60:37:25:82:0D:C8:E1:3B:9F:4B:F3:38:6C:EF:DF:21:F6:B4:35:BB:76:A2");
        signaturesByPackage.put("com.replacer.photobackground.changer", "90:4E:6E:8D:E7:99:09:12:3A:BE:C1:01:A1:1F:89:19:96:2F:A7:C8:55:1D:57:F6:42:8B:AB:48:53:26:9D:EB");
        signaturesByPackage.put("com.cre.polaroidphotomaker", "E2:A1:6C:EA:31:68:9F:B6:95:D4:4A:E1:42:7D:B4:73:E1:B0:6B:6E:B6:D7:EC:29:C8:7B:60:0A:68:61:88:68");
        // The demo build differs from the package above only by a suffix, but it is a separate key
        // with its own fingerprint, so each build must match its own entry.
        signaturesByPackage.put("com.cre.polaroidphotomakerdemo", "50:72:30:D5:21:99:57:81:1E:65:21:10:3E:9B:00:81:FD:2E:03:21:33:EE:2D:FB:B3:12:46:09:7E:BD:41:2B");
        signaturesByPackage.put("com.me2creative.AiDressChangerTesting", "28:03:0B:91:BA:BB:8A:E0:3C:E1:9F:AF:34:24:47:A1:F9:B1:B0:C1:0D:52:0A:12:EF:33:E5:26:6D:5A:89:3F");
        signaturesByPackage.put("com.me2creative.sculpturemaker", "F9:03:70:3E:98:D7:09:6E:6B:59:A8:EF:67:8F:B2:03:6A:F5:E2:5D:39:DD:36:D2:65:79:49:6B:9D:C8:83:29");
        signaturesByPackage.put("com.vicart.facechanger", "D2:3F:2B:1D:95:4D:7E:BD:E9:F9:CE:DD:73:70:FD:00:C4:70:F5:46:29:F2:DF:79:8C:34:51:B0:8B:9D:FD:92");
        signaturesByPackage.put("com.csmartworld.pfpmakerdemo", "76:77:2B:19:75:37:47:52:B3:AB:47:FB:82:E7:7F:A2:21:4C:6B:6A:CF:C9:47:65:7B:F6:3F:66:F8:CF:7F:D1");
        signaturesByPackage.put("com.csmartworld.pfpmaker", "F7:0B:23:E4:A4:97:CA:E3:26:56:18:44:E4:85:33:A4:27:42:7C:4A:F8:C1:21:6B:67:C2:F3:E5:7F:0B:89:B2");
        signaturesByPackage.put("com.example.photobackgroundchanger", "76:77:2B:19:75:37:47:52:B3:AB:47:FB:82:E7:7F:A2:21:4C:6B:6A:CF:C9:47:65:7B:F6:3F:66:F8:CF:7F:D1");
        // To register another app, add a put with its package name and fingerprint here. An
        // unlisted package fails authorization unless its device is in DeviceAllowlist.
        signaturesByPackage.put("com.dormemex.backgroundremover", "84:C3:5C:B2:45:8C:39:96:FF:0A:45:57:67:FA:09:23:F9:3D:D8:0A:E7:6A:7E:E1:86:2C:D3:6A:5D:AF:42:35");
    }
}
