/*
 * Runs on the controller's Timer thread once input pauses: it turns the entered digits into a
 * channel number, takes the first unhidden channel whose lcn matches, pads the digits, and
 * launches changeChannel on the controller's scope.
 */
package app.ui2;

import app.authority.ChannelsManager;
import app.feed2.Channel;

import java.util.TimerTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DelayedSubmitTask extends TimerTask {
	public final NumberInputController controller;

	public DelayedSubmitTask(NumberInputController numberInputController) {
		this.controller = numberInputController;
	}

	@Override
	public final void run() {
		NumberInputController controller = this.controller;
		String digits = controller.digits;
		// Leading zeros drop out here, so "07" and "7" both give 7; if no channel matches, channel
		// stays null and is passed on as is.
		int number = Integer.parseInt(digits, 10);
		Object targetChannel = null;
		for (Object channel : ChannelsManager.INSTANCE.getUnhiddenChannels()) {
			if (((Channel) channel).lcn == number) {
				targetChannel = channel;
				break;
			}
		}
		Channel channel = (Channel) targetChannel;
		controller.padDigits();
		BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(scope, continuation) -> ChangeChannelLambdaKt.changeChannel(controller, channel, continuation));
	}
}
