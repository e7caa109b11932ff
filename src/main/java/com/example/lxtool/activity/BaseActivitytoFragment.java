package com.example.lxtool.activity;

/**
 * Base for screens that host fragments; AppCompatActivity behind BaseActivity is already a
 * FragmentActivity, so it adds nothing of its own.
 */
public abstract class BaseActivitytoFragment extends BaseActivity {
}
