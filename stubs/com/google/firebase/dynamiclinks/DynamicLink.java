// Stand-in for Firebase Dynamic Links' DynamicLink (the service and its library are gone). The long link carries
// the link and its parameters under the domain prefix; the short link is the prefix and a suffix computed from
// the long link; both are delivered through a Task.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Builds links on the device with no network call, so the Task from buildShortDynamicLink is
 * already complete, unlike the real library, which asks the Dynamic Links service for the short
 * link.
 */
public class DynamicLink {

    public static class Builder {

        private final Uri.Builder longLink = new Uri.Builder();
        private Uri link;
        private String domainUriPrefix;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            longLink.appendQueryParameter("apn", parameters.packageName).appendQueryParameter("amv", String.valueOf(parameters.minimumVersion));
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            longLink.appendQueryParameter("st", parameters.title).appendQueryParameter("sd", parameters.description)
                    .appendQueryParameter("si", String.valueOf(parameters.imageUrl));
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("A link and a domain prefix are needed"));
            }
            Uri full = Uri.parse(domainUriPrefix + "/" + longLink.appendQueryParameter("link", link.toString()).build());
            // The unsigned 32-bit hash in base 36 has at most seven characters: a hash of -1 gives
            // 4294967295, written 1z141z3, so a SHORT suffix keeps 1z14 and any other suffix keeps
            // all seven.
            String code = Long.toString(full.toString().hashCode() & 0xffffffffL, 36);
            Uri shortLink = Uri.parse(domainUriPrefix + "/" + (suffix == ShortDynamicLink.Suffix.SHORT ? code.substring(0, Math.min(4, code.length())) : code));
            Uri previewLink = full.buildUpon().appendQueryParameter("d", "1").build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }
    }

    public static class AndroidParameters {

        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static class Builder {

            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    public static class SocialMetaTagParameters {

        final String title;
        final String description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static class Builder {

            private String title;
            private String description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}
