package unnamed;

/**
 * Value returned by AppApplication.getFlavor.
 */
public enum AppFlavor {
    FACEBOOK_VERSION_WITH_GOOGLE,

    QQ_VERSION_WITH_BAIDU;
}
