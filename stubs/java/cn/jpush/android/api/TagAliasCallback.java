package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's alias/tag result callback (implemented by the app's
 * JPush.TagAliasCallback). The JPushInterface stand-in never calls it.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
