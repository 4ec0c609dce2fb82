/*
 * Hosts the app's main screen and registers one method channel per name in CHANNEL_NAMES, each
 * served by a MainMethodCallHandler given that name's index; the picture-in-picture and invite
 * channels are kept so the activity can push events back out. Invite tokens are parsed from
 * deep-link intents both at creation and on every later intent, and a security scan runs once in
 * onCreate and its result is stored. Static helpers fetch images over HTTP with manual redirects,
 * check DRM scheme support, and parse rectangles from maps. Instance helpers enter
 * picture-in-picture with a bounded aspect ratio, and download an APK into the cache that
 * installApk then opens through a content URI.
 */
package com.jalnodex.tv2;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.ActivityLambda;
import unnamed.ActivityTask;
import unnamed.BaseActivity;
import unnamed.BinaryMessenger;
import unnamed.CollectionUtil;
import unnamed.Diagnostics;
import unnamed.EmptyListHolder;
import unnamed.FileRootMapping;
import unnamed.LangUtils;
import unnamed.MainMethodCallHandler;
import unnamed.LazyValue;
import unnamed.MathHelpers;
import unnamed.PipParamsApi;
import unnamed.ObjectChecks;
import unnamed.PlatformChannel;
import unnamed.RangeUtils;
import unnamed.SecurityCheckResult;
import unnamed.SecurityChecks;
import unnamed.StdHelpers;
import unnamed.StringHelpers;
import unnamed.StringMatch;
import unnamed.StringTransform;
import unnamed.TextConcat;
import unnamed.VideoPlayerPlugin;

public final class MainActivity extends BaseActivity {
   /**
    * System IDs that supportsDrmScheme maps the lower-cased scheme names onto before asking
    * MediaDrm.
    */
   public static final UUID widevineUuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
   public static final UUID playReadyUuid = UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
   public static final UUID clearKeyUuid = UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");
   /**
    * Set in onCreate from SecurityChecks.scan and kept for the activity's lifetime.
    */
   public SecurityCheckResult securityCheckResult;
   public PlatformChannel inviteChannel;
   /**
    * Latest token from the launch intent or from a later intent that carried a non-blank token.
    */
   public String inviteToken;
   public PlatformChannel pipChannel;
   /**
    * Defaults to 16:9; onUserLeaveHint passes it to enterPipWithAspect together with
    * pipSourceRect.
    */
   public double aspectRatio = 1.7777777777777777;
   public boolean playing;
   public boolean autoPipEnabled;
   public Rect pipSourceRect;
   public final LazyValue preferences = new LazyValue(new ActivityLambda(2, this));

   public static String getInviteToken(Intent intent) {
      if (intent == null) {
         return null;
      }
      Uri data = intent.getData();
      if (data == null) {
         return null;
      }
      String host = data.getHost();
      String lowerHost;
      if (host != null) {
         lowerHost = host.toLowerCase(Locale.ROOT);
      } else {
         lowerHost = null;
      }

      List pathSegments = data.getPathSegments();
      if (pathSegments == null) {
         pathSegments = EmptyListHolder.INSTANCE;
      }

      if (StringMatch.equalsIgnoreCase(data.getScheme(), "cricfy")) {
         if (ObjectChecks.areEqual(lowerHost, "invite")) {
            String first = (String) (pathSegments.isEmpty() ? null : pathSegments.get(0));
            // Blank first segments fall through to the raw path, trimmed of slashes.
            if (first != null && !StringHelpers.isBlank(first)) {
               return first;
            }

            String path = data.getPath();
            if (path == null) {
               return null;
            }

            // strip leading and trailing '/' characters
            char[] trimChars = new char[]{'/'};
            int start = 0;
            int end = path.length() - 1;
            boolean startFound = false;
            // Two-phase trim: start moves right past leading '/' until a non-slash is found, then
            // end moves left past trailing '/'; "/abc/" gives start 1, end 3, "abc", while "///"
            // leaves start past end and yields an empty, hence null, token.
            while (start <= end) {
               char current = path.charAt(startFound ? end : start);
               boolean matches = false;
               for (char trimChar : trimChars) {
                  if (current == trimChar) {
                     matches = true;
                     break;
                  }
               }

               if (!startFound) {
                  if (!matches) {
                     startFound = true;
                  } else {
                     start++;
                  }
               } else {
                  if (!matches) {
                     break;
                  }
                  end--;
               }
            }

            String trimmed = path.subSequence(start, end + 1).toString();
            if (!StringHelpers.isBlank(trimmed)) {
               return trimmed;
            }
            return null;
         }

         if (pathSegments.size() >= 2 && StringMatch.equalsIgnoreCase((String) pathSegments.get(0), "invite")) {
            String second = (String) pathSegments.get(1);
            return !StringHelpers.isBlank(second) ? second : null;
         }
      }

      // Any scheme, including http links, matches when the second-to-last segment is "invite", so
      // /join/invite/XYZ yields XYZ.
      if (pathSegments.size() >= 2
            && StringMatch.equalsIgnoreCase((String) pathSegments.get(pathSegments.size() - 2), "invite")) {
         String last = (String) CollectionUtil.last(pathSegments);
         return !StringHelpers.isBlank(last) ? last : null;
      }

      return null;
   }

   /**
    * Recursive: each redirect calls back in with redirectCount + 1, so after five hops the sixth
    * call stops instead of opening a connection.
    */
   public static byte[] fetchImageBytes(String url, Map<?, ?> headers, int redirectCount) {
      try {
         if (redirectCount > 5) {
            Diagnostics.failWithMessage("Too many image redirects");
            return null;
         }

         HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
         connection.setConnectTimeout(15000);
         connection.setReadTimeout(15000);
         connection.setRequestMethod("GET");
         // Redirects are followed by hand so the count is bounded and the caller's headers are
         // resent on every hop.
         connection.setInstanceFollowRedirects(false);
         connection.setUseCaches(true);
         if (headers != null) {
            for (Map.Entry<?, ?> entry : headers.entrySet()) {
               Object key = entry.getKey();
               String name;
               if (key != null) {
                  name = StringHelpers.trim(key.toString()).toString();
               } else {
                  name = null;
               }

               Object value = entry.getValue();
               String headerValue;
               if (value != null) {
                  headerValue = StringHelpers.trim(value.toString()).toString();
               } else {
                  headerValue = null;
               }

               // Entries whose key or value trims to empty, or is null, are skipped rather than
               // sent as empty headers.
               if (name != null && name.length() != 0 && headerValue != null && headerValue.length() != 0) {
                  connection.setRequestProperty(name, headerValue);
               }
            }
         }

         try {
            int responseCode = connection.getResponseCode();
            if (300 <= responseCode && responseCode < 400) {
               String location = connection.getHeaderField("Location");
               if (location == null) {
                  throw new IllegalStateException("Image redirect missing location");
               }
               String redirectUrl = new URL(new URL(url), location).toString();
               return fetchImageBytes(redirectUrl, headers, redirectCount + 1);
            }

            // Only exactly 200 is accepted; other 2xx codes such as 204 throw.
            if (responseCode != 200) {
               throw new IllegalStateException("Image request failed: HTTP " + responseCode);
            }

            InputStream inputStream = connection.getInputStream();
            byte[] bytes;
            try {
               bytes = StdHelpers.readBytes(inputStream);
               // Bytes the platform cannot decode as a bitmap are returned unchanged; decodable
               // ones are replaced by a PNG re-encoding, where the quality argument has no effect.
               Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
               if (bitmap != null) {
                  // re-encode decodable images as PNG
                  ByteArrayOutputStream stream = new ByteArrayOutputStream();
                  try {
                     bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                     bytes = stream.toByteArray();
                  } catch (Throwable e) {
                     LangUtils.closeFinally(stream, e);
                     throw e;
                  }
                  stream.close();
               }
            } catch (Throwable e) {
               LangUtils.closeFinally(inputStream, e);
               throw e;
            }
            inputStream.close();
            return bytes;
         } finally {
            // Runs on every path, including after the recursive redirect call has returned or
            // thrown.
            connection.disconnect();
         }
      } catch (Throwable e) {
         // Rethrows the original throwable unwrapped, so callers see checked exceptions such as
         // IOException as they were raised.
         throw sneakyThrow(e);
      }
   }

   /**
    * Expects a map with numeric left, top, right and bottom; a missing or non-numeric key returns
    * null, and intValue truncates, so 10.7 becomes 10.
    */
   public static Rect parseRect(Object value) {
      Map map = value instanceof Map ? (Map) value : null;
      if (map == null) {
         return null;
      }

      Object leftValue = map.get("left");
      Number left = leftValue instanceof Number ? (Number) leftValue : null;
      if (left == null) {
         return null;
      }
      int leftInt = left.intValue();

      Object topValue = map.get("top");
      Number top = topValue instanceof Number ? (Number) topValue : null;
      if (top == null) {
         return null;
      }
      int topInt = top.intValue();

      Object rightValue = map.get("right");
      Number right = rightValue instanceof Number ? (Number) rightValue : null;
      if (right == null) {
         return null;
      }
      int rightInt = right.intValue();

      Object bottomValue = map.get("bottom");
      Number bottom = bottomValue instanceof Number ? (Number) bottomValue : null;
      if (bottom == null) {
         return null;
      }
      int bottomInt = bottom.intValue();

      // Requires positive width and height; left 5 and right 5 returns null.
      if (rightInt > leftInt && bottomInt > topInt) {
         return new Rect(leftInt, topInt, rightInt, bottomInt);
      }
      return null;
   }

   /**
    * Null or unknown names return false without touching MediaDrm; matching ignores case, so
    * "Widevine" works.
    */
   public static boolean supportsDrmScheme(String scheme) {
      String lowerScheme;
      if (scheme != null) {
         lowerScheme = scheme.toLowerCase(Locale.ROOT);
      } else {
         lowerScheme = null;
      }

      if (lowerScheme == null) {
         return false;
      }

      UUID uuid;
      switch (lowerScheme) {
         case "playready":
            uuid = playReadyUuid;
            break;
         case "widevine":
            uuid = widevineUuid;
            break;
         case "clearkey":
            uuid = clearKeyUuid;
            break;
         default:
            return false;
      }

      try {
         return MediaDrm.isCryptoSchemeSupported(uuid);
      } catch (Throwable e) {
         return false;
      }
   }

   /**
    * Always writes to cache/apks/update.apk, deleting an earlier copy first so a new download
    * never appends to or mixes with an old file.
    */
   public final File downloadApk(String url) {
      try {
         File apkDir = new File(this.getCacheDir(), "apks");
         apkDir.mkdirs();
         File apkFile = new File(apkDir, "update.apk");
         if (apkFile.exists()) {
            apkFile.delete();
         }

         HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
         connection.setConnectTimeout(20000);
         connection.setReadTimeout(120000);
         connection.setRequestMethod("GET");
         // Unlike fetchImageBytes, platform redirect following is used here and any 2xx status is
         // accepted.
         connection.setInstanceFollowRedirects(true);

         try {
            int responseCode = connection.getResponseCode();
            if (200 > responseCode || responseCode >= 300) {
               throw new IllegalStateException("Download failed: HTTP " + responseCode);
            }

            InputStream inputStream = connection.getInputStream();
            try {
               FileOutputStream stream = new FileOutputStream(apkFile);
               try {
                  StdHelpers.copyTo(inputStream, stream);
               } catch (Throwable e) {
                  LangUtils.closeFinally(stream, e);
                  throw e;
               }
               stream.close();
            } catch (Throwable e) {
               LangUtils.closeFinally(inputStream, e);
               throw e;
            }
            inputStream.close();
            // The returned file is what installApk expects, since it lies under the cache
            // directory.
            return apkFile;
         } finally {
            connection.disconnect();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Returns false below API 26, where picture-in-picture parameters do not exist, and on any
    * failure while entering.
    */
   public final boolean enterPipWithAspect(double aspectRatio, Rect sourceRectHint) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         return false;
      }

      try {
         double ratio = aspectRatio;
         // NaN, infinite or non-positive ratios fall back to 16:9 before clamping.
         if (Double.isNaN(aspectRatio) || Double.isInfinite(aspectRatio) || aspectRatio <= 0.0) {
            ratio = 1.7777777777777777;
         }

         // Bounds the ratio to 1/2.39 through 2.39, the range picture-in-picture accepts.
         ratio = RangeUtils.clamp(ratio, 0.41841004184100417, 2.39);
         // The ratio becomes a fraction over 1000: 16:9 gives round(1777.78) = 1778, so
         // Rational(1778, 1000).
         int numerator = MathHelpers.roundToInt(ratio * 1000.0);
         if (numerator < 1) {
            numerator = 1;
         }

         PipParamsApi.prepare();
         PictureInPictureParams.Builder builder = PipParamsApi.newBuilder().setAspectRatio(new Rational(numerator, 1000));
         if (sourceRectHint != null) {
            PipParamsApi.setSourceRectHint(builder, sourceRectHint);
         }
         return this.enterPictureInPictureMode(builder.build());
      } catch (Throwable e) {
         return false;
      }
   }

   /** One method channel per MainMethodCallHandler id, named after its purpose. */
   public static final String[] CHANNEL_NAMES = {
         "security", "drm", "image", "pip", "pip_state", "storage", "app", "update", "invite", "device"
   };

   @Override
   public void configureFlutterEngine(BinaryMessenger messenger) {
      for (int i = 0; i < CHANNEL_NAMES.length; i++) {
         // The loop index is both the handler id and the position in CHANNEL_NAMES, so reordering
         // the names changes which handler serves which channel.
         PlatformChannel channel = new PlatformChannel(messenger, "cricfy.tv2/" + CHANNEL_NAMES[i], 1);
         channel.setHandler(new MainMethodCallHandler(this, i));
         // Index 3 is "pip" and index 8 is "invite"; these two are kept because the lifecycle
         // callbacks below send events through them.
         if (i == 3) {
            this.pipChannel = channel;
         } else if (i == 8) {
            this.inviteChannel = channel;
         }
      }
      addPlugin(new VideoPlayerPlugin());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Stored before the scan so a token from the launch intent is kept even when the scan fails.
      this.inviteToken = getInviteToken(this.getIntent());
      SecurityCheckResult result = SecurityChecks.scan(this);
      ArrayList issues = result.issues;
      this.securityCheckResult = result;
      if (!result.allowed) {
         String message;
         if (issues.isEmpty()) {
            message = "Security check passed.";
         } else {
            // Issues are joined one per line, with 30 passed as the limit.
            message = CollectionUtil.joinToString(issues, "\n", null, null, new StringTransform(2), 30);
         }

         Toast.makeText(this, message, Toast.LENGTH_LONG).show();
         // The follow-up task runs 350 ms later on the decor view, after the toast has been shown.
         this.getWindow().getDecorView().postDelayed(new ActivityTask(17, this), 350L);
      }
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Replaces the stored intent so later getIntent calls see this one.
      this.setIntent(intent);
      String token = getInviteToken(intent);
      // Intents without a usable token leave the previous token in place and send nothing.
      if (token != null && !StringHelpers.isBlank(token)) {
         this.inviteToken = token;
         PlatformChannel channel = this.inviteChannel;
         if (channel != null) {
            // Skipped when channels have not been configured yet; the token is still stored in
            // inviteToken.
            channel.invokeMethod("onInviteToken", token, null);
         }
      }
   }

   @Override
   public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
      super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
      PlatformChannel channel = this.pipChannel;
      if (channel != null) {
         // Forwards every mode change, entering or leaving, as a boolean argument.
         channel.invokeMethod("onPictureInPictureModeChanged", isInPictureInPictureMode, null);
      }
   }

   @Override
   public final void onUserLeaveHint() {
      super.onUserLeaveHint();
      // Auto-enters picture-in-picture only when playback is on, auto mode is enabled and the
      // activity is not already in that mode.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !this.isInPictureInPictureMode() && this.playing && this.autoPipEnabled) {
         this.enterPipWithAspect(this.aspectRatio, this.pipSourceRect);
      }
   }

   public final void installApk(File apkFile) {
      // Rebuilds the content URI that FileProvider would issue for this file under the app's
      // "<package>.fileprovider" authority.
      FileRootMapping pathStrategy = FileProvider.getPathStrategy(0, this, this.getPackageName() + ".fileprovider");
      String canonicalPath;
      try {
         canonicalPath = apkFile.getCanonicalPath();
      } catch (IOException e) {
         Diagnostics.illegalArgument(apkFile, "Failed to resolve canonical path for ");
         return;
      }

      // pick the most specific configured root containing the file
      Map.Entry mostSpecific = null;
      for (Map.Entry root : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
         String rootPath = ((File) root.getValue()).getPath();
         String filePath = FileProvider.removeTrailingSlash(canonicalPath);
         String trimmedRoot = FileProvider.removeTrailingSlash(rootPath);
         // Skips roots that neither equal the file path nor contain it as a directory prefix, and
         // roots no longer than the current best, so on equal length the first root found wins.
         if (!filePath.equals(trimmedRoot) && !filePath.startsWith(trimmedRoot.concat("/"))
               || mostSpecific != null && rootPath.length() <= ((File) mostSpecific.getValue()).getPath().length()) {
            continue;
         }
         mostSpecific = root;
      }

      if (mostSpecific != null) {
         String rootPath = ((File) mostSpecific.getValue()).getPath();
         String relativePath;
         if (rootPath.endsWith("/")) {
            // Strips the root and its separator: root /data/c/apks with file
            // /data/c/apks/update.apk leaves update.apk.
            relativePath = canonicalPath.substring(rootPath.length());
         } else {
            relativePath = canonicalPath.substring(rootPath.length() + 1);
         }

         // The URI path is the encoded root name followed by the relative path, with '/' kept
         // unescaped in the latter.
         String encodedPath = Uri.encode((String) mostSpecific.getKey()) + "/" + Uri.encode(relativePath, "/");
         Uri uri = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build();
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setDataAndType(uri, "application/vnd.android.package-archive");
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         // Read access is granted to every activity that can handle the install intent, in
         // addition to the flag on the intent itself.
         List<ResolveInfo> handlers = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
         for (ResolveInfo info : handlers) {
            this.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
         }

         this.startActivity(intent);
         return;
      }

      // Reached only when no configured root contains the canonical path.
      Diagnostics.illegalArgument(TextConcat.concat("Failed to find configured root that contains ", canonicalPath));
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so any throwable passes through; the RuntimeException
      // return type only lets callers write throw at the call site.
      throw (T) thrown;
   }
}
