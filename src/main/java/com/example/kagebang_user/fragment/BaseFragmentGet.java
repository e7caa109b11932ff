/*
 * Base fragment that creates one MyOkHttp per fragment instance on the first getOkHttp call and
 * reuses it after that.
 */
package com.example.kagebang_user.fragment;

import com.example.lxtool.fragment.BaseFragment;
import com.tsy.sdk.myokhttp.MyOkHttp;

public abstract class BaseFragmentGet extends BaseFragment {
    public MyOkHttp myOkHttp = null;

    public MyOkHttp getOkHttp() {
        if (myOkHttp == null) {
            myOkHttp = new MyOkHttp();
        }
        return myOkHttp;
    }

}
