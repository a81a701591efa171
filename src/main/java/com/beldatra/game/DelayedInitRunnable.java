package com.beldatra.game;

/**
 * When run, replaces the owner's billingHandler with a new BillingResultHandler bound to this runnable.
 */
final class DelayedInitRunnable implements Runnable
{
	final RewardStage owner;

	DelayedInitRunnable(RewardStage screen)
	{
		owner = screen;
	}

	@Override
	public final void run()
	{
		owner.billingHandler = new BillingResultHandler(this);
	}
}
