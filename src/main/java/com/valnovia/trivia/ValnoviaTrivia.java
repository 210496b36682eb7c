package com.valnovia.trivia;

import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * The "ValnoviaTrivia" class, defined below, is the MIDlet for the 
 * LWUIT trivia application.
 */
public class ValnoviaTrivia extends MIDlet implements Runnable{
    /**
     * Assigned in startApp before the worker thread starts, so code run from run() can rely on it
     * being set.
     */
    public static ValnoviaTrivia midlet;
    
    /** The folder path for the resources to be used **/
    public static String folder = null;

    /**
     * 
     * Initialize the LWUIT library.
     *
     */
    public void startApp() {
        // A resume after pauseApp keeps the game on screen; only the first start sets it up.
        if (midlet == this) {
            return;
        }
        try {
            // Display must be initialised before any Display.getInstance() call below, including
            // the size checks.
            Display.init(this);
            
            // based on the screen width and height, choose the folder of resources to be used 
            if((Display.getInstance().getDisplayWidth() <= 360) &&
                    (Display.getInstance().getDisplayHeight() <= 360)) {
                // Both sides must be at most 360 for the small set, so a 360x640 screen still gets
                // "/big".
                folder = "/small"; // small sized resources
            } else {
                folder = "/big"; // big sized resources
            }
            
            // set the LWUIT look and feel theme
            Resources r = Resources.open("/iPhoneTheme.res");
            // Only the first theme stored in the resource file is applied.
            UIManager.getInstance().setThemeProps(r.getTheme(r.getThemeResourceNames()[0]));
            
            /*
             * Give the reference of the midlet instance to the variable 
             * so that we can use it in the classes 
             */
            midlet = this;
            // The splash delay and home page run on their own thread so startApp returns without
            // blocking for the splash time.
            new Thread(this).start();
        } catch (Throwable t) {
            t.printStackTrace();
            Dialog.show("Exception", t.getMessage(), "OK", null);
        }
    }

    /**
     * 
     * Pause the session
     *
     */
    public void pauseApp() {}

    /**
     * 
     * Closes the session
     * @param unconditional should destroy be unconditional
     *
     */
    public void destroyApp(boolean unconditional) {
        /* 
         * Called by the system to give an indication to 
         * a MIDlet that it is about to be destroyed and removed from service.
         */
        setCurrentQuestion();
        // The current question is saved before this call, while the record store can still be
        // written.
        Display.getInstance().exitApplication();
    }

    /**
     * 
     * Main method for the MIDlet
     *
     */
    public void run() {
        // shows the application splash
        showSplash();
        
        // elapsedTime starts at 0, so the first check compares 0 - startTime, which is negative,
        // and the loop always goes on to sleep at least once.
        boolean keepLooping = true;
        long startTime = System.currentTimeMillis();
        long elapsedTime = 0L;
        
        // if the splash screen has shown for 4000 miliseconds then break out of the loop
        while (keepLooping) {
            // Holds the splash for a little over 4000 ms, by up to one 200 ms sleep.
            if ( (elapsedTime - startTime) > 4000 ) {
                keepLooping = false;
                break;
            }
            
            //while the elapsed time is less than 4000 miliseconds
            elapsedTime = System.currentTimeMillis();
            // An interrupted sleep is ignored and the loop just checks the time again.
            try {Thread.sleep( 200 );} catch (Exception ex) {}
        }
        
        // show the home page of the game
        new HomePage();
    }

    /**
     * Show the splash screen for the application
     */
    private void showSplash() {
        // load all the required images to be used in the splash screen
        Image grassbackground = null, splash = null, mobimage = null, mobibackground = null, splashtitle = null, splashtitle1 = null;
        try {
            grassbackground = Image.createImage("/grasstexture.jpg");
            mobimage = Image.createImage("/mobi.png");
            mobibackground = Image.createImage("/mobibg.png");
            // folder is set in startApp before this thread starts, so it is non-null here.
            if(folder.equals("/small")) {
                splash = Image.createImage("/splashimage.png");
                splashtitle = Image.createImage("/splashtitle.png");
                splashtitle1 = Image.createImage("/splashtitle1.png");
            } else {
                splash = Image.createImage("/splashimage.png");
                // Width grows by half, with integer division, so 201 becomes 201 + 100 = 301.
                splash = splash.scaledWidth(splash.getWidth() + splash.getWidth()/2);
                
                splashtitle = Image.createImage("/splashtitle.png");
                // The big title images are drawn at twice their stored width.
                splashtitle = splashtitle.scaledWidth(splashtitle.getWidth() * 2);
                splashtitle1 = Image.createImage("/splashtitle1.png");
                splashtitle1 = splashtitle1.scaledWidth(splashtitle1.getWidth() * 2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } 
        
        // create a label that will hold the image
        final Label splashTitleImage = new Label();
        
        // create the form for the splash screen
        Form splashForm = new Form() {
            // These copies are unscaled, so after a rotation the title drops back to the stored
            // size even on the "/big" path.
            Image splashtitle = null, splashtitle1 = null;
            {
                // load the title image
                try {
                    splashtitle = Image.createImage("/splashtitle.png");
                    splashtitle1 = Image.createImage("/splashtitle1.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            
            // Called when the screen size changes, for example on rotation, to swap between the
            // portrait and landscape title images.
            protected void sizeChanged(int w, int h) {
                // based on the game screen rotation, update the image for the title
                if( Display.getInstance().getDisplayHeight() > Display.getInstance().getDisplayWidth()) {
                    splashTitleImage.setIcon(splashtitle);
                } else {
                    splashTitleImage.setIcon(splashtitle1);
                }
            }
        };
        splashForm.setLayout(new BorderLayout());
        
        // create a label for the splash background image
        Label splashBackgroundLabel = new Label(splash);
        splashBackgroundLabel.getStyle().setAlignment(Label.CENTER);
        
        // create a label for the "mobi" icon
        Label mobiBackgroundLabel = new Label(mobimage);
        mobiBackgroundLabel.getStyle().setBgImage(mobibackground);
        mobiBackgroundLabel.getStyle().setAlignment(Label.CENTER);
        mobiBackgroundLabel.getStyle().setMargin(0, 0, 0, 0);
        
        // set the background image of the form
        splashForm.getStyle().setBgImage(grassbackground);
        // background type 2 of the LWUIT style
        splashForm.getStyle().setBackgroundType((byte) 2);
        
        // set the transition for the form to end and show another form
        splashForm.setTransitionOutAnimator(CommonTransitions.createFade(800));
        
        // based on the game screen rotation, update the image for the title
        if( Display.getInstance().getDisplayHeight() > Display.getInstance().getDisplayWidth()) {
            // Same rule as sizeChanged, so a square screen gets the landscape title image
            // splashtitle1.
            splashTitleImage.setIcon(splashtitle);
        } else {
            splashTitleImage.setIcon(splashtitle1);
        }
        splashTitleImage.getStyle().setAlignment(Label.CENTER);
        
        // add the title label, splash label and the "mobi" label to northm center and
        // south positions respectively
        splashForm.addComponent(BorderLayout.NORTH, splashTitleImage);
        splashForm.addComponent(BorderLayout.CENTER, splashBackgroundLabel);
        splashForm.addComponent(BorderLayout.SOUTH, mobiBackgroundLabel);
        
        // disable scrolling for the form
        splashForm.setScrollable(false);
		
        // show the splash form
        splashForm.show();
    }

    /**
     * Set the current question in the database
     */
    public void setCurrentQuestion() {
	// Each record has the form category!!level||question@@recordID, for example "2!!1||5@@7". This
	// method replaces the record for the current category and level.
	RecordStore rs = null;
        RecordEnumeration re = null;
	try {
            rs = RecordStore.openRecordStore("triviadatabase", true);
            if (rs.getNumRecords() > 0) {
                // Enumerates with no filter and no ordering, and does not track changes. Each
                // record is read before it may be deleted.
                re = rs.enumerateRecords(null, null, false);
                while (re.hasNextElement()) {
                    String s = new String(re.nextRecord());
                    // Parsing needs all three markers in this order. The casts cut category and
                    // level to byte and the question number to short.
                    final byte category = (byte) Integer.parseInt(s.substring(0, s.indexOf("!!")));
                    final byte level = (byte) Integer.parseInt(s.substring(s.indexOf("!!") + 2, s.indexOf("||")));
                    final short questionNumber = (short) Integer.parseInt(s.substring(s.indexOf("||") + 2, s.indexOf("@@")));
                    // The trailing ID is the record's own ID, so it can be passed straight to
                    // deleteRecord.
                    final int currentQuestionID = Integer.parseInt(s.substring(s.indexOf("@@") + 2, s.length()));
                    
                    // if a question has been saved for the current category and level
                    if ((category == GetTriviaData.CATEGORY) && (level == GetTriviaData.LEVEL)) {
                        // delete the current question that is in the database, through this
                        // store: MicroEmulator closes a store at its first close, however often
                        // it was opened, so a second open and close would end the loop here.
                        rs.deleteRecord(currentQuestionID);
                    }
                }
                re.destroy();
            }
            
            // store the category, level, current question number and the record id
            String curQuestion = "" + GetTriviaData.CATEGORY + "!!" + GetTriviaData.LEVEL
                    + "||" + GetTriviaData.CURRENT_QUESTION + "@@" + rs.getNextRecordID();
            
            // getNextRecordID was read before this add, so the ID written into the text is the ID
            // this record receives.
            rs.addRecord(curQuestion.getBytes(), 0, curQuestion.getBytes().length);
	} catch (RecordStoreException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Each openRecordStore here is matched by one close; a failed open leaves none.
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }
	
    /**
     * Delete the previous question number in the database
     */
    public void deletePreviousCurrentQuestion(int currentQuestionID) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("triviadatabase", true);
            rs.deleteRecord(currentQuestionID);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }
}
