/*
 * Creates the start screen's purchase handler when run, giving it this runnable so the handler can
 * reach that screen.
 */
package com.beldatra.game;

final class BillingSetupRunnable implements Runnable
{
    final StartScreen owner;
    
    BillingSetupRunnable(StartScreen screen)
    {
        owner = screen;
    }
    
    @Override
    public void run()
    {        
        owner.billingHandler = new PurchaseHandler(this);                 
    }
}
