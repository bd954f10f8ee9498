/*
 * Dispatches observed changes by a fixed kind: kinds 0 through 12 pass the value to a Function1
 * target, and every other kind treats the target as a MoreActivity2 and the value as a LoginState.
 * That default path runs only for a logged-in state. It reads a Section from the activity's launch
 * intent and configures the activity's RecyclerView and TileAdapter from the section's tile type,
 * source and flag. It then hands the section to the activity's SectionViewModel and starts a
 * refresh coroutine. The binding and the adapter must already be initialized when a logged-in
 * state arrives.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.tools.AutoGridLayoutManager;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;
import com.alrelio.diamondcore.ui.epg.EpgFragment;
import com.alrelio.diamondcore.ui.home.more.MoreActivity2;
import com.alrelio.diamondcore.ui.login.LoginActivity;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlBlockedNodes;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshChangeEmailVerificationCodeFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardAllNodesFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import com.alrelio.wifimeshlib.ui.help.tipsandtricks.MeshTipsAndTricksFragment;

import app.feed2.AvenueOptions;
import app.binding.AbstractListBinding;
import app.lorrelio.SelectableItemsFragment;
import app.resources4.DimenRes;
import app.resources4.LayoutIds;
import app.tile.TileAdapter;
import app.ui4.SectionRefreshCoroutineKt;
import app.ui4.SectionViewModel;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import logging.Logger2;


import login.LoginState;

public final class SectionObserver implements Observer {
    /**
     * The Function1 for kinds 0 to 12, or the MoreActivity2 for any other kind.
     */
    public final Object target;

    /**
     * Branch selector read on every change; it stays fixed for the life of the observer.
     */
    public final int kind;

    public SectionObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: {
                // A null target passes the cast and is rejected by checkNotNullParameter; a target
                // of another type fails here with ClassCastException.
                Function1 observer = (Function1) target;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 1: {
                Function1 observer = (Function1) target;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 2: {
                Function1 observer = (Function1) target;
                CardActivityTV.Companion launcher = CardActivityTV.Companion;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 3: {
                Function1 observer = (Function1) target;
                int defaultState = EpgFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 4: {
                Function1 observer = (Function1) target;
                LoginActivity.Companion companion2 = LoginActivity.Companion;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 5: {
                Function1 observer = (Function1) target;
                int defaultState = SelectableItemsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 6: {
                Function1 observer = (Function1) target;
                PlayerActivity2.Companion companion = PlayerActivity2.LAUNCHER;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 7: {
                Function1 observer = (Function1) target;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 8: {
                Function1 observer = (Function1) target;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 9: {
                Function1 observer = (Function1) target;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 10: {
                Function1 obj = (Function1) target;
                Intrinsics.checkNotNullParameter(obj, "$tmp0");
                obj.invoke(o);
                break;
            }
            case 11: {
                Function1 observer = (Function1) target;
                int defaultState = MeshNetworkSettingsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            case 12: {
                Function1 observer = (Function1) target;
                int initialIndex = MeshTipsAndTricksFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(observer, "$tmp0");
                observer.invoke(o);
                break;
            }
            default: {
                // The casts happen before any check, so this branch requires a MoreActivity2
                // target and a LoginState value.
                MoreActivity2 activity = (MoreActivity2) target;
                LoginState loginState = (LoginState) o;
                MoreActivity2.Companion companion = MoreActivity2.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logged-out and other non-logged-in states end here without touching the list,
                // the adapter or the view model.
                if (!LoginStateManager.INSTANCE.isLoggedInState(loginState)) {
                    break;
                }
                // A missing bundle under bundle_key, or a missing parcelable section under
                // bundle_key_section inside it, stops the branch, so an activity launched without
                // a section never configures its list.
                Bundle extras = activity.getIntent().getBundleExtra("bundle_key");
                Section parsedSection = extras != null ? ((Section) extras.getParcelable("bundle_key_section")) : null;
                if (parsedSection == null) {
                    break;
                }
                Section section = parsedSection;
                // contextData is read from the same extras and attached before the section is
                // handed to the view model below.
                section.setContextData(AvenueOptions.INSTANCE.parse(extras, "bundle_key_content_data"));
                // If binding has not been set yet, this throws
                // UninitializedPropertyAccessException instead of going on with a null binding.
                AbstractListBinding abstractListBinding = activity.binding;
                if (abstractListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = abstractListBinding.recyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // A layout manager is built only when the RecyclerView has none, so a later
                // logged-in event keeps the first manager even if the section's tile type differs.
                if (layoutManager == null) {
                    String tagType = section.getTileType();
                    // A string switch throws NullPointerException on a null tile type. Matched
                    // types get an AutoGridLayoutManager given the pixel size of that type's tile
                    // width dimension; portrait.big shares the portrait width. Every other type,
                    // such as channelgroup or gemtv, gets a vertical, non-reversed
                    // LinearLayoutManager.
                    switch (tagType) {
                        default: {
                            layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                            break;
                        }
                        case "landscape": {
                            layoutManager = new AutoGridLayoutManager(activity, activity.getResources().getDimensionPixelSize(DimenRes.tile_landscape_width));
                            break;
                        }
                        case "deeplink": {
                            layoutManager = new AutoGridLayoutManager(activity, activity.getResources().getDimensionPixelSize(DimenRes.tile_deeplink_width));
                            break;
                        }
                        case "channel": {
                            layoutManager = new AutoGridLayoutManager(activity, activity.getResources().getDimensionPixelSize(DimenRes.tile_channel_width));
                            break;
                        }
                        case "portrait.big":
                        case "portrait": {
                            layoutManager = new AutoGridLayoutManager(activity, activity.getResources().getDimensionPixelSize(DimenRes.tile_portrait_width));
                            break;
                        }
                    }
                }
                // This runs even when a manager was already present, in which case it re-applies
                // the existing one.
                recyclerView.setLayoutManager(layoutManager);
                TileAdapter tileAdapter = activity.adapter;
                // Each adapter read is checked on its own and throws
                // UninitializedPropertyAccessException if the activity's adapter is not yet set.
                if (tileAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                String tagType1 = section.getTileType();
                int layoutId;
                // This mapping covers more types than the layout-manager switch. Channelgroup and
                // channelgroup.fill get their own tile layouts inside a linear list, while gemtv
                // and its size variants share the fallback tile_alt without logging. Any unlisted
                // type is logged and also falls back to tile_alt, and a null tile type throws here
                // as well.
                switch (tagType1) {
                    default: {
                        Logger2.holder.log("unknown section tile type " + (section.getTileType()));
                        layoutId = LayoutIds.tile_alt;
                        break;
                    }
                    case "landscape": {
                        layoutId = LayoutIds.tile_landscape_grid;
                        break;
                    }
                    case "portrait":
                    case "portrait.big": {
                        layoutId = LayoutIds.tile_portrait_grid;
                        break;
                    }
                    case "deeplink": {
                        layoutId = LayoutIds.tile_deeplink_grid;
                        break;
                    }
                    case "channelgroup": {
                        layoutId = LayoutIds.tile_channels_group;
                        break;
                    }
                    case "channelgroup.fill": {
                        layoutId = LayoutIds.tile_channels_group_fill;
                        break;
                    }
                    case "channel": {
                        layoutId = LayoutIds.tile_channel;
                        break;
                    }
                    case "gemtv.small":
                    case "gemtv.medium":
                    case "gemtv.big":
                    case "gemtv": {
                        layoutId = LayoutIds.tile_alt;
                        break;
                    }
                }
                // For example, a channel section ends with a grid manager sized by
                // tile_channel_width and tile_channel as its item layout, while a channelgroup
                // section ends with a vertical list of tile_channels_group items.
                tileAdapter.layoutId = layoutId;
                TileAdapter tileAdapter2 = activity.adapter;
                if (tileAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The section's tile image source becomes the adapter's label for its tiles.
                tileAdapter2.label = section.getTileSource();
                TileAdapter tileAdapter3 = activity.adapter;
                if (tileAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The section's tile-enabled flag decides whether the adapter shows channel logos.
                tileAdapter3.showChannelLogo = section.isTileEnabled();
                // The view model is fetched on each handled event, and the fields set below
                // replace whatever section and config it held before.
                SectionViewModel sectionViewModel = activity.getViewModel();
                // The section and its contextData are both assigned before the launch below, which
                // receives this view model.
                sectionViewModel.section = section;
                sectionViewModel.deviceConfig = section.getContextData();
                // The refresh runs in the view model's scope, which cancels it when the view model
                // is cleared; DEFAULT start schedules it at once on the scope's dispatcher. Each
                // handled logged-in event launches another refresh.
                BuildersKt.launch(ViewModelKt.getViewModelScope(sectionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SectionRefreshCoroutineKt.refreshSection(sectionViewModel, continuation));
            }
        }
    }
}
