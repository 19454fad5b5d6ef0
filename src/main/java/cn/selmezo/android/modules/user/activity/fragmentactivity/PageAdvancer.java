package cn.selmezo.android.modules.user.activity.fragmentactivity;

/**
 * Single callback that lets a page ask its host to move the pager forward one page.
 */
public interface PageAdvancer {
    public void advance();
}
