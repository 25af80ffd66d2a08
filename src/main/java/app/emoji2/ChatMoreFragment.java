/*
 * Fragment that shows a paged panel inside input_more_layout, built by EmojiPagerAdapter from
 * pages, and passes URIs from two activity results to mediaCallback.
 */
package app.emoji2;

import com.telvilia.vgo.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.MediaPickCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreLayout;

import java.util.ArrayList;

public class ChatMoreFragment extends androidx.fragment.app.Fragment {
    public MediaPickCallback mediaCallback;
    /**
     * Fill this before onCreateView: the adapter copies the list when built, so later additions do
     * not appear.
     */
    public ArrayList pages = new ArrayList();
    public View rootView;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request codes 1011 and 1012 are handled; other results are ignored.
        if (i != 1011 && i != 1012) {
            return;
        }
        // -1 is Activity.RESULT_OK, so a cancelled pick sends nothing, and a null callback drops
        // the URI.
        if (i2 == -1) {
            Uri data = intent.getData();
            MediaPickCallback mediaCallBack = this.mediaCallback;
            if (mediaCallBack != null) {
                mediaCallBack.onSuccess(data);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_chat_more, viewGroup, false);
        this.rootView = inflate;
        View view = (InputMoreLayout) inflate.findViewById(R.id.input_more_layout);
        ArrayList pages = this.pages;
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(new EmojiPagerAdapter(pager, pages));
        return this.rootView;
    }
}
