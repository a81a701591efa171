/*
 * Handles gameplay input: it maps touches into an 800-wide view that follows the camera, marks the
 * grabbed body's HeroActor pressed on touch down and released on touch up, and tracks whether a
 * finger is down. The back key flags the PauseMenuStage and makes it the input processor, so
 * setPauseMenu and setGrabbedBody must both be called before input arrives.
 */
package com.beldatra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.LinkedList;

public final class PlayInputStage extends Stage{
    private float touchX;
    private float touchY;
	private float worldX;
	private float screenY;

	private int lives = 3;
    GameScreen screen;
    
    private boolean jumpEnabled=false;
    private boolean released=false;
    private boolean canDrag=false;
    private boolean touching = false;
    
    private int score=0;

    public PlayInputStage(SpriteBatch batch, Camera camera, World world, GameScreen screen)
    {
        super(800, 480, true, batch);
        this.camera=camera;
        bodyQueue=new LinkedList();
        this.world=world;
        this.screen=screen;
    }
    
    @Override
    public final boolean touchDown(int x, int y, int pointer, int button)
    {
        // Scales screen pixels to the 800x480 view and shifts by the camera's left edge; on a
        // 1600-wide screen with the camera at x = 1000, x = 400 gives 200 + 600 = 800. y is scaled
        // but stays top-down.
        worldX = x*800f/Gdx.graphics.getWidth()+(getCamera().position.x-400);
        screenY = y*480f/Gdx.graphics.getHeight();

        // touchX and touchY keep only touches strictly inside the screen edges, while worldX and
        // screenY above update even for edge touches.
        if (x<Gdx.graphics.getWidth() && x>0 && y>0 && y<Gdx.graphics.getHeight()) {
    		touchX = x*800f/Gdx.graphics.getWidth()+(getCamera().position.x-400);
    		touchY = y*480f/Gdx.graphics.getHeight();
		}
        
        // setGrabbedBody must have been given a body whose user data is a HeroActor before any
        // touch, because grabbedBody starts as null.
        HeroActor bodyData = (HeroActor) grabbedBody.getUserData();
        // Only touchDown sets grabbed; touchUp clears pressed but leaves grabbed as it is.
        bodyData.setGrabbed(true);
        bodyData.setPressed(true);
        
        touching = true;
        
        // Passing the event on lets scene2d actors on this stage still receive it.
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button)
    {
    	HeroActor bodyData = (HeroActor) grabbedBody.getUserData();
    	bodyData.setPressed(false);
    	    	
        touching = false;
    	return super.touchUp(x, y, pointer, button);
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer)
    {
    	
        return super.touchDragged(x, y, pointer);
    }
    
    World world;
    private LinkedList bodyQueue;
	private Body grabbedBody=null;
	private float jointLength=0;

    private DistanceJoint joint=null;
	private PauseMenuStage pauseMenu;

	public final void setGrabbedBody(Body grabbedBody) {
		this.grabbedBody = grabbedBody;
	}
	
	public final boolean isTouched() {
		return touching;
	}	
	
	public final boolean isJumpEnabled() {
		return jumpEnabled;
	}
	
	public final void setJumpEnabled(boolean jumpEnabled) {
		this.jumpEnabled = jumpEnabled;
	}

	public final DistanceJoint getActiveTouch() {
		return joint;
	}
	
	@Override
	public final boolean keyDown(int keyCode) {
		System.out.println("key"+keyCode);
		 //back
		if (keyCode == 4) {
			// After the switch, later touches and keys go to the pause menu instead of this stage
			// until another processor is set.
			pauseMenu.pause();
			Gdx.input.setInputProcessor(pauseMenu);
		}
		// The key is still forwarded, so actor key listeners on this stage see it too.
		return super.keyDown(keyCode);
	}

	public final void setPauseMenu(PauseMenuStage pauseMenuStage) {
		this.pauseMenu = pauseMenuStage;
	}

}
