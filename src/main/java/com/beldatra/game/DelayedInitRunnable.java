package com.beldatra.game;

/**
 * When run, replaces the owner's billingHandler with a new LoadCallback bound to this runnable.
 */
final class DelayedInitRunnable implements Runnable
{
	final ItemScreen owner;

	DelayedInitRunnable(ItemScreen screen)
	{
		owner = screen;
	}

	@Override
	public final void run()
	{
		owner.billingHandler = new LoadCallback(this);
	}
}
