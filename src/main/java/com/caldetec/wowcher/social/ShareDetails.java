/*
 * Shares a deal by Facebook, Twitter, email or WhatsApp. It builds a tracking link from the deal's
 * share URL plus a query string chosen by whichever Constants flag equals 1, and attaches the
 * deal's promo image where the channel takes one. When no Twitter app accepts a plain-text send,
 * sendTweet starts ShareTweetTask, which stores the message and image path, builds a twitter4j
 * client, fetches a request token and opens the sign-in page in a web activity.
 * onTwitterAuthFinished must then be called with the callback URI so that PostToTwitter can trade
 * the verifier for an access token and post. That second step reads the client, token, message and
 * image path that the first task left on the single shared instance.
 */
package com.caldetec.wowcher.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherSocialWebActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Utils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.List;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class ShareDetails implements OnTwitterAuthFinished {
    private static final String[] PERMISSIONS = {"publish_stream"};
    private static final String PERMISSION = "publish_actions";

    /**
     * Written by ShareTweetTask and read later by PostToTwitter; a second Twitter share started
     * before the first one posts overwrites them.
     */
    private Twitter twitter = null;
    private RequestToken requestToken = null;
    private String mMessage = null;
    private String mImageLocation = null;
    /**
     * Shown by ShareTweetTask and relabelled while posting. It is dismissed when PostToTwitter
     * ends, or when no request token was obtained and a view was given.
     */
    private CustomProgressDialog customProgressDialog = null;
    private Activity mActivity = null;
    private View mView = null;

    private enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }

    private PendingAction pendingAction = PendingAction.POST_STATUS_UPDATE;
    private boolean canPresentShareDialog;
    private static ShareDetails instance;

    /**
     * Lazily creates the one shared instance; it is synchronized so that two threads making the
     * first call cannot each create one.
     */
    public static synchronized ShareDetails getInstance() {
        if (instance == null) {
            instance = new ShareDetails();
        }
        return instance;
    }

    /**
     * Share deal via Facebook
     */
    public void shareViaFacebook(Activity activity, Deal deal) {
        String facebookShareUrl = "";
        // Any currency other than GBP maps to IE: "gbp" uppercases to GBP and gives "LSUK", while
        // "EUR" gives "LSIE". Only the last branch below reads it.
        String countryCode = "LS".concat(deal.getCurrency(activity).toUpperCase().equals("GBP") ? "UK" : "IE");

        // Flags are compared with the literal 1, and the first match picks the query string. If
        // neither flag is 1, the link carries the country code, e.g. deal 42 in GBP gets
        // ?ito=LSUK_social_SCM00003_SHARE_APP_42.
        if (1 == Constants.WOWCHER) {
            facebookShareUrl = deal.getShareUrl(activity) + "?appShare=FacebookAndroid&ito=wowcher_social_SCM00003_share_"
                    + deal.getDealId();
        } else if (1 == Constants.FIVE_PM) {
            facebookShareUrl = deal.getShareUrl(activity) + "?appShare=FacebookAndroid&ito=fivepm_social_SCM00003_share_"
                    + deal.getDealId();
        } else {
            facebookShareUrl = deal.getShareUrl(activity) + "?ito=" + countryCode + "_social_SCM00003_SHARE_APP_"
                    + deal.getDealId();
        }

        // Only the content URL is set; no quote or hashtag is attached.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(facebookShareUrl))
                .build();

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show(content);
    }

    /**
     * Searches four directories in order: main, travel, shopping, then search. The file name is
     * the deal ID, "promo." and the extension of the preview thumbnail URL, e.g. 42promo.jpg when
     * that extension is jpg.
     */
    public String checkForPromoImageInDirectory(Activity activity, Deal deal) {
        String imagePath = Utils.getWowcherImageDirectory(activity.getApplicationContext())
                + "/" + deal.getDealId() + "promo."
                + Utils.getExtensionForFile(deal.getPreviewImageThumbUrl());
        File image = new File(imagePath);
        if (!image.exists()) {
            imagePath = Utils.getWowcherTravelImageDirectory(activity.getApplicationContext())
                    + "/" + deal.getDealId() + "promo."
                    + Utils.getExtensionForFile(deal.getPreviewImageThumbUrl());
            image = new File(imagePath);
            if (!image.exists()) {
                imagePath = Utils.getWowcherShoppingImageDirectory(activity.getApplicationContext())
                        + "/" + deal.getDealId() + "promo."
                        + Utils.getExtensionForFile(deal.getPreviewImageThumbUrl());
                image = new File(imagePath);
                if (!image.exists()) {
                    // This last path is returned without an existence check, so when no directory
                    // holds the image the caller gets a path to a file that does not exist.
                    imagePath = Utils.getWowcherSearchImageDirectory(activity.getApplicationContext())
                            + "/" + deal.getDealId() + "promo."
                            + Utils.getExtensionForFile(deal.getPreviewImageThumbUrl());
                }
            }
        }
        return imagePath;
    }

    /**
     * Share deal via Twitter
     */
    public void sendTweetViaApp(Activity activity, Deal deal, View view) {

        File f = new File(checkForPromoImageInDirectory(activity, deal));

        // Turns the image file into a content URI under the given provider authority, so the
        // receiving app can read it.
        Uri uri = FileProvider.getUriForFile(activity,
                "com.caldetec.wowcher.ui.provider", f);

        String shareString = "";
        // Uses the same flag order as Facebook. In the last branch the text is the email subject,
        // a dash and a newline, then the share URL with the country-coded query string.
        if (1 == Constants.WOWCHER) {
            shareString = deal.getShareUrl(activity) + "?appShare=TwitterAndroid&ito=wowcher_social_SCM00004_share_"
                    + deal.getDealId();
        } else if (1 == Constants.FIVE_PM) {
            shareString = deal.getShareUrl(activity) + "?appShare=TwitterAndroid&ito=fivepm_social_SCM00004_share_"
                    + deal.getDealId();
        } else {
            String subject = deal.getEmailSubject(); // email subject
            String text = subject + " - " + "\n"
                    + deal.getShareUrl(activity);
            String countryCode = "LS".concat(deal.getCurrency(activity).toUpperCase().equals("GBP") ? "UK" : "IE");

            text = text + "?ito=" + countryCode + "_social_SCM00004_SHARE_APP_" + deal.getDealId();
            shareString = text;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareString);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // Lists the activities that accept this plain-text send with an attached stream, limited
        // to those that match by default.
        List<ResolveInfo> lri = activity.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        boolean appInstalled = false;

        // The first activity whose class name contains lowercase "twitter" is targeted directly,
        // so no chooser appears; the match is case-sensitive.
        for (ResolveInfo n : lri) {
            if (n.activityInfo.name.contains("twitter")) {
                appInstalled = true;
                intent.setClassName(n.activityInfo.packageName,
                        n.activityInfo.name);
                break;
            }
        }

        // use the Twitter app if it is installed, otherwise post through the Twitter API
        if (!appInstalled) {
            // Reset so that PostToTwitter will post this new share; it becomes true after a post
            // and blocks further posts until reset.
            statusUpdated = false;
            sendTweet(activity, deal, view);
        } else {
            activity.startActivity(intent);

        }
    }

    /**
     * Guards against posting twice when the sign-in callback fires more than once. Only
     * sendTweetViaApp clears it, so after a post a direct call to sendTweet does not post again.
     */
    private boolean statusUpdated = false;

    /**
     * Keeps the activity and view for later callbacks. The task's own activity is set before
     * execute so that onPreExecute can show the progress dialog.
     */
    public void sendTweet(Activity activity, Deal deal, View view) {
        mActivity = activity;
        mView = view;

        ShareTweetTask shareTweetTask = new ShareTweetTask();
        shareTweetTask.setmActivity(mActivity);
        shareTweetTask.execute(deal);
    }

    /**
     * Share deal via email
     */
    public void sendEmail(Activity activity, Deal deal) {
        String shareText = "";
        String subject = "";

        String text = "";
        // Computed in every case but read only in the last branch.
        String countryCode = "LS".concat(deal.getCurrency(activity).toUpperCase().equals("GBP") ? "UK" : "IE");
        // Here the query string follows the share URL that ends the subject, so the body is the
        // share-text resource, the email subject, a space, then the tagged URL.
        if (1 == Constants.WOWCHER) {
            subject = activity.getResources().getString(
                    R.string.todaysdealdetail_share_deal_text)
                    + deal.getEmailSubject() + " "
                    + deal.getShareUrl(activity);
            text = subject + "?appShare=EmailAndroid&ito=wowcher_social_SCM00002_share_" + deal.getDealId();
        } else if (1 == Constants.FIVE_PM) {
            subject = activity.getResources().getString(
                    R.string.todaysdealdetail_share_deal_text)
                    + deal.getEmailSubject() + " "
                    + deal.getShareUrl(activity);
            text = subject + "?appShare=EmailAndroid&ito=fivepm_social_SCM00002_share_" + deal.getDealId();
        } else {
            subject = "Check out this great deal from LivingSocial - "
                    + "\n" + deal.getShareUrl(activity);
            text = subject + "?ito=" + countryCode + "_email_SHARE_SHARE_APP_" + deal.getDealId();
        }

        shareText = text;

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // The subject line is a fixed string resource; the deal text built above goes in the body.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                activity.getResources().getString(R.string.todaysdealdetail_share_text));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);

        String dealImage = checkForPromoImageInDirectory(activity, deal);

        File f = new File(dealImage);
        // Attaches the image path found by checkForPromoImageInDirectory; when no image exists,
        // the path is the last one searched.
        Uri uri = FileProvider.getUriForFile(activity,
                "com.caldetec.wowcher.ui.provider", f);

        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    /**
     * Runs before sign-in. It shows a progress dialog, then off the main thread stores the message
     * and image path and requests a token for the callback URL, then opens the sign-in page.
     */
    private class ShareTweetTask extends AsyncTask<Deal, Void, RequestToken> {

        /**
         * Shadows the outer field and is set through setmActivity. When null, no dialog is shown
         * and onPostExecute does nothing.
         */
        private Activity mActivity = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mActivity != null) {
                customProgressDialog = CustomProgressDialog.show(mActivity, "Loading...", true);
            }
        }

        @Override
        protected RequestToken doInBackground(Deal... deals) {
            Deal deal = deals[0];
            // This path uses one fixed query string rather than choosing one by flag.
            String shareString = deal.getShareUrl(mActivity)
                    + "?appShare=TwitterAndroid&ito=wowcher_social_SCM00004_share_" + deal.getDealId();

            // Stored on the outer instance because PostToTwitter, a separate task, builds the
            // status from it.
            mMessage = shareString;

            mImageLocation = checkForPromoImageInDirectory(mActivity, deal);

            ConfigurationBuilder builder = new ConfigurationBuilder();
            // Each run builds a new client from the consumer key and secret in Constants,
            // replacing any earlier client.
            builder.setOAuthConsumerKey(Constants.CONSUMER_KEY);
            builder.setOAuthConsumerSecret(Constants.CONSUMER_SECRET);
            Configuration configuration = builder.build();

            twitter = new TwitterFactory(configuration).getInstance();
            try {
                // On failure the token is set to null, which onPostExecute reads to skip the
                // sign-in page.
                requestToken = twitter.getOAuthRequestToken(Constants.CALLBACK_URL);
            } catch (TwitterException e) {
                requestToken = null;
                Log.d("twitter", e.getMessage());
            }

            return requestToken;
        }

        public void setmActivity(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        protected void onPostExecute(RequestToken requestToken) {
            super.onPostExecute(requestToken);
            if (mActivity != null) {
                // Reads the outer field set in doInBackground, which holds the same value as the
                // parameter.
                if (ShareDetails.this.requestToken != null) {
                    Intent intent = new Intent(mActivity, WowcherSocialWebActivity.class);
                    intent.setData(Uri.parse(ShareDetails.this.requestToken.getAuthenticationURL()));
                    // Uses request code 0; the dialog stays open while the user signs in.
                    mActivity.startActivityForResult(intent, 0);
                } else if (ShareDetails.this.mView != null) {
                    mView.setEnabled(true);
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Finishes the flow after sign-in by exchanging the verifier in the callback URI for an access
     * token, then posting the stored message with the image as media.
     */
    private class PostToTwitter extends AsyncTask<Uri, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.setMessage("Posting message");
            }
        }

        @Override
        protected Void doInBackground(Uri... uris) {
            Uri uri = uris[0];
            // Only URIs that start with either callback URL are handled. Any other URI, or one
            // without oauth_verifier, posts nothing, but onPostExecute still resets the view and
            // dialog.
            if (uri != null && (uri.toString().startsWith(Constants.CALLBACK_URL) || uri.toString().startsWith(Constants.CALLBACK_URL_2))) {
                String verifier = uri.getQueryParameter("oauth_verifier");

                if (verifier != null) {
                    try {
                        // Uses the client and request token left by ShareTweetTask, so that task
                        // must have finished before this runs.
                        AccessToken accessToken =
                                twitter.getOAuthAccessToken(requestToken, verifier);
                        twitter.setOAuthAccessToken(accessToken);
                        StatusUpdate statusUpdate = new StatusUpdate(mMessage);
                        statusUpdate.setMedia(new File(mImageLocation));

                        if (!statusUpdated) {
                            twitter.updateStatus(statusUpdate);
                            statusUpdated = true;
                        }
                    } catch (TwitterException e) {
                        // Failures are only logged, and statusUpdated stays false.
                        Log.d("Twitter", e.getMessage());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs whether or not the post succeeded.
            if (mView != null)
                mView.setEnabled(true);
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void onTwitterAuthFinished(Uri uri) {
        // Each call starts a new PostToTwitter; statusUpdated stops repeat posts.
        new PostToTwitter().execute(uri);
    }

    @Override
    public void onTwitterPageStarted() {
        // Only changes the dialog text, and does nothing once the dialog is gone.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.setMessage("Posting message");
        }
    }

    /**
     * Check whether an app is installed or not
     * @return BOOL - to indicate the app is installed or not
     */
    public boolean isAppInstalledOrNot(Context activity, String uri) {
        // The uri argument is used as a package name. A successful lookup means the app is
        // installed; NameNotFoundException means it is not.
        PackageManager pm = activity.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Share via whatsApp
     */
    public void shareDealsViaWhatsApp(Activity activity, Deal deal) {

        String shareString = "";
        // Same flag order and text rules as sendTweetViaApp, but with the WhatsApp query string.
        if (1 == Constants.WOWCHER) {
            shareString = deal.getShareUrl(activity) + "?appShare=WhatsAppAndroid&ito=wowcher_social_SCM00005_share_"
                    + deal.getDealId();
        } else if (1 == Constants.FIVE_PM) {
            shareString = deal.getShareUrl(activity) + "?appShare=WhatsAppAndroid&ito=fivepm_social_SCM00005_share_"
                    + deal.getDealId();
        } else {
            String subject = deal.getEmailSubject(); // email subject
            String text = subject + " - " + "\n"
                    + deal.getShareUrl(activity);
            String countryCode = "LS".concat(deal.getCurrency(activity).toUpperCase().equals("GBP") ? "UK" : "IE");

            text = text + "?ito=" + countryCode + "_social_SCM00005_SHARE_APP_" + deal.getDealId();
            shareString = text;
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        // The share-text resource plus two newlines serves as both EXTRA_SUBJECT and the chooser
        // title.
        String subject = activity.getResources().getString(R.string.todaysdealdetail_share_text) + " \n \n";
        // Setting the package limits the chooser to that app's activities.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareString);
        activity.startActivity(Intent.createChooser(sendIntent, subject));
    }
}
