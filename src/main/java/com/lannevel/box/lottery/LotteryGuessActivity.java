/*
 * Runs a number-guess flow by swapping three fragments in one container: a red-number chooser, a
 * blue-number chooser and a draw screen. The flow starts at the red chooser or the draw, depending
 * on the status passed in the launch intent. The fragments call back into this activity through
 * their listener interfaces, and each callback routes through addFragment. addFragment posts the
 * transaction to the main-thread handler, finds the fragment by its class-name tag, then adds,
 * shows or recreates it and hides every other visible fragment. Pending posts are dropped in
 * onDestroy.
 */
package com.lannevel.box.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.lottery.entry.LotteryGuessChooseEnter;
import com.lannevel.box.lottery.fragment.ChooseNumberkBlueFragment;
import com.lannevel.box.lottery.fragment.ChooseNumberkRedFragment;
import com.lannevel.box.lottery.fragment.LotteryDrawFragment;
import com.video.lzms.R;

import java.io.Serializable;
import java.util.List;

import app.core.Logger;

public class LotteryGuessActivity extends AppBoxBaseActivity implements ChooseNumberkRedFragment.NextListener, ChooseNumberkBlueFragment.SubmitListener, LotteryDrawFragment.FinishCallback, LotteryDrawFragment.OnBackListener, ChooseNumberkRedFragment.FinishListener, ChooseNumberkBlueFragment.FinishListener, LotteryDrawFragment.OnChooseNumListener {
    public String TAG = "LotteryGuessActivity";
    /**
     * Every fragment transaction goes through this main-looper handler, so removing its callbacks
     * in onDestroy also cancels any switch still queued.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The status goes under the same extra key that onCreate reads, so any nonzero value opens the
     * draw screen first.
     */
    public static void startLotteryGuessActivity(Context context, int guessStatus){
        Intent starter = new Intent(context, LotteryGuessActivity.class);
        starter.putExtra("lucky_guess_status", guessStatus);
        context.startActivity(starter);
    }

    public int luckyGuessStatus;

    // Hides every visible fragment other than the target one
    public final void hideBeforeFragment(@NonNull FragmentManager fragmentManager,
                                    @NonNull FragmentTransaction fragmentTransaction,
                                    Fragment targetFragment) {
        Logger.logDebug("dankim", "hideBeforeFragment");
        // This only queues hide operations on the given transaction; the caller must still commit
        // it.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == targetFragment) continue;
            if (fragment.isHidden()) continue;
            fragmentTransaction.hide(fragment);
        }
    }

    public void addFragment(@NonNull FragmentManager fragmentManager,
                               @NonNull Class<? extends BaseFragment> fragmentClass,
                               @IdRes final int containerViewId,
                               Bundle bundle) {
        // Posting delays the transaction until after the current callback or onCreate returns, so
        // fragments are never changed in the middle of one of their own callbacks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The tag is the class name, so each fragment class has at most one instance
                // findable under one tag, and later calls reuse it.
                String tag = fragmentClass.getName();
                Logger.logDebug("dankim", "addFragment:"+tag);
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (null == fragment) {
                    try {
                        Logger.logDebug("dankim", "addFragment");
                        fragment = fragmentClass.newInstance();
                        // The bundle is changed in place, so callers pass a fresh Bundle each
                        // time. A null bundle throws here; the catch below only logs it, and no
                        // fragment is added.
                        bundle.putBoolean("isStart", true);
                        fragment.setArguments(bundle);
                        hideBeforeFragment(fragmentManager, transaction, fragment);
                        transaction.add(containerViewId, fragment, tag);
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        Logger.logDebug(TAG, e.getMessage());
                    }
                } else {
                    // When the fragment is already added, the passed bundle is ignored, except
                    // that a new redList replaces an existing blue fragment with a fresh one.
                    try {
                        if (fragment instanceof ChooseNumberkBlueFragment && bundle.containsKey("redList")) {
                            hideBeforeFragment(fragmentManager, transaction, fragment);
                            // Remove and add are committed together under the same tag, so later
                            // lookups find the new instance, whose arguments hold the latest
                            // redList.
                            transaction.remove(fragment);
                            fragment = fragmentClass.newInstance();
                            bundle.putBoolean("isStart", true);
                            fragment.setArguments(bundle);
                            transaction.add(containerViewId, fragment, tag);
                            transaction.commitAllowingStateLoss();
                        } else if (fragment.isAdded()) {
                            if (fragment.isHidden()) {
                                Logger.logDebug("dankim", "showFragment");
                                if (fragment instanceof LotteryDrawFragment) {
                                    // A draw fragment with finishOnClose set is shown as it is,
                                    // without refresh.
                                    if (!((LotteryDrawFragment) fragment).finishOnClose) {
                                        ((LotteryDrawFragment) fragment).refresh();
                                    }
                                }
                                if (fragment instanceof ChooseNumberkRedFragment) {
                                    ((ChooseNumberkRedFragment)fragment).resetState();
                                }
                                if (fragment instanceof ChooseNumberkBlueFragment) {
                                    ((ChooseNumberkBlueFragment)fragment).resetNumbers();
                                }
                                transaction.show(fragment);
                            }
                            // Runs even when the target was already visible, so any other fragment
                            // still showing is hidden.
                            hideBeforeFragment(fragmentManager, transaction, fragment);
                            transaction.commitAllowingStateLoss();
                        } else {
                            // Found by tag but not attached, so the existing instance gets new
                            // arguments and is added again, rather than a new one being built.
                            Logger.logDebug("dankim", "addFragment2");
                            bundle.putBoolean("isStart", true);
                            fragment.setArguments(bundle);
                            hideBeforeFragment(fragmentManager, transaction, fragment);
                            transaction.add(containerViewId, fragment, tag);
                            transaction.commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        Logger.logDebug(TAG, e.getMessage());
                    }
                }
            }
        });

    }

    @Override
    public String getPageId() {
        return "p_lottery_scratch_draw";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_guess);
        Intent intent = getIntent();
        // A missing extra gives 0, which opens the red chooser.
        luckyGuessStatus = intent.getIntExtra("lucky_guess_status", 0);
        // Status 0 starts with choosing the numbers, anything else with the draw
        if (luckyGuessStatus == 0) {
            addFragment(getSupportFragmentManager(), ChooseNumberkRedFragment.class, R.id.fragment_container,new Bundle());
        } else {
            addFragment(getSupportFragmentManager(), LotteryDrawFragment.class, R.id.fragment_container,new Bundle());
        }
    }


    @Override
    public void onNext(boolean isNext, List<LotteryGuessChooseEnter> redList) {
        if (redList == null) return;
        // The blue chooser opens only with exactly five red entries. For example, isNext true with
        // four entries does nothing, and isNext false is ignored at any size.
        if (isNext && redList.size()==5) {
            Bundle bundle = new Bundle();
            // The list travels in the bundle under redList, which is the key addFragment checks to
            // rebuild an existing blue fragment.
            bundle.putSerializable("redList", (Serializable) redList);
            addFragment(getSupportFragmentManager(), ChooseNumberkBlueFragment.class, R.id.fragment_container,bundle);
        }
    }

    @Override
    public void onSubmit(boolean isSubmit) {
        if (isSubmit) {
            // A successful submit moves to the draw screen, reusing the draw fragment if one is
            // already tagged.
            addFragment(getSupportFragmentManager(), LotteryDrawFragment.class, R.id.fragment_container,new Bundle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending runnable, so no queued transaction runs on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBack(boolean back) {
        if (back) {
            // Back from inside the flow returns to the draw screen, not the previous fragment,
            // because no back stack is used.
            addFragment(getSupportFragmentManager(),LotteryDrawFragment.class, R.id.fragment_container,new Bundle());
        }
    }

    @Override
    public void onChooseNum(boolean isChoose) {
        if (isChoose) {
            Log.d("tomli", "onChooseNum: ");
            // Choosing again reshows the red chooser, whose resetState runs first if it was
            // hidden.
            addFragment(getSupportFragmentManager(), ChooseNumberkRedFragment.class, R.id.fragment_container,new Bundle());
        }
    }
}
