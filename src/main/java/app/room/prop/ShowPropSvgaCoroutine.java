/*
 * Hides loading, then plays a prop's SVGA animation by one of two paths chosen from the prop's
 * render settings. When no fill entries are found, the media URL plays plainly on the view given
 * at construction. When fill entries exist, SvgaGiftHelper mounts the animation with the fill map
 * and the current user's face image, nickname and short id, targeting the binding's svgaFillView.
 * The body runs in a single step and returns Unit without suspending.
 */
package app.room.prop;

import com.telvilia.appbase.repository.prop.proto.FillInfo;
import com.telvilia.appbase.repository.prop.proto.SvgaDynamicSetting;
import com.telvilia.appbase.repository.prop.proto.SysPropItem;
import com.telvilia.appbase.repository.user.proto.UserDto;
import com.telvilia.selmeria.module.common.SvgaNetView;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.binding2.ChatRoomBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.image.SvgaGiftHelper;
import app.login.LocalUserRepository;
import app.ui.base.BaseFragmentV1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowPropSvgaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragment presenter;
    public final SysPropItem propItem;
    public final SvgaNetView view;

    public ShowPropSvgaCoroutine(BaseFragment baseFragment, SysPropItem sysPropItem, SvgaNetView svgaNetView, Continuation continuation) {
        super(2, continuation);
        this.presenter = baseFragment;
        this.propItem = sysPropItem;
        this.view = svgaNetView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowPropSvgaCoroutine(this.presenter, this.propItem, this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowPropSvgaCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BaseFragmentV1 baseFragmentV1 = this.presenter;
        // Loading is hidden first, whichever branch then runs.
        baseFragmentV1.hideLoading();

        SysPropItem propItem = this.propItem;
        SvgaDynamicSetting setting = SvgaGiftHelper.INSTANCE.parseSvgaDynamicSetting(propItem.getRenderSettings());
        // A null setting, or one whose fill map is null or empty, leads to the plain playback
        // branch below.
        Map<String, com.telvilia.appbase.repository.prop.proto.FillInfo> fill = setting != null ? setting.getFill() : null;

        if (fill == null || fill.isEmpty()) {
            SvgaNetView svgaView = this.view;
            // The view passed at construction may be null; then nothing plays.
            if (svgaView != null) {
                svgaView.playSvga(propItem.getMediaUrl(), 3);
            }
        } else {
            UserDto user = LocalUserRepository.currentUser;
            // Without a current user the custom path does nothing at all, and there is no fallback
            // to plain playback.
            if (user != null) {
                // A missing binding is passed on as a null target view rather than skipping the
                // mount.
                ChatRoomBinding binding = (ChatRoomBinding) baseFragmentV1.binding;
                SvgaGiftHelper.INSTANCE.mountCustomGift(
                        propItem.getMediaUrl(),
                        user.getFaceImage(),
                        user.getNickName(),
                        user.getShortId(),
                        fill,
                        binding != null ? binding.svgaFillView : null
                );
            }
        }
        return Unit.INSTANCE;
    }
}
