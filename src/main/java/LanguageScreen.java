/*
 * Shows five language choices, each with a flag and its name, and lets the user pick one. enter
 * loads the flag images, layout clears the back buffer and stores the horizontal center, and paint
 * draws from that state, so paint depends on layout having run first. The field selected, an index
 * from 0 to 4, links handleKey and paint: it chooses the highlighted name, the yellow frame and
 * the bottom label. The select key loads that language's text and legal strings and then replaces
 * this screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LanguageScreen extends Screen
{
 public int centerX;
 public int selected;
 public int align;
 public Image flagEn;
 public Image flagFr;
 public Image flagIt;
 public Image flagDe;
 public Image flagEs;
 public String languageCode;
 
	/**
	 * Called when the screen is entered.
	 *
	 * @param resumeState The state with which to resume this screen.
	 */
	public void enter(Object resumeState)
	{
	 super.opaque = true;
	 // Loading stops at the first image that fails, so that flag and every flag after it stay
	 // null.
	 try{
	 flagEn = Image.createImage("/en.png");
	 flagFr = Image.createImage("/fr.png");
	 flagIt = Image.createImage("/it.png");
	 flagDe = Image.createImage("/de.png");
	 flagEs = Image.createImage("/es.png");
	 }
	 catch(Exception e)
	 {}
	}

 public void layout(Graphics g, int w, int h)
	{
		// Fill the backbuffer with a solid color
		FontSet.fill(bluelava.backBuffer, -1);
		centerX = w/2;
		align = Graphics.HCENTER;
	}


	/**
	 * Called when the screen needs to be painted.
	 * @param g The graphics context to use to paint the screen.
	 * @param fullRepaint Whether the whole stack is being repainted.
	 */
	public void paint(Graphics g, boolean fullRepaint)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	 // Entries are 45 pixels apart, starting at y 50. Each frame is 40x27 at x 28, two pixels
	 // outside its flag at x 30. For example, index 2 gives a frame at y 133 and a flag at y 135.
	 int y = 50; // First label y position
	 if(selected == 0)
		 {
		 FontSet.highlight.drawText(g,"ENGLISH",centerX, y, align);
	  g.setColor(0xe8e21e);
	  g.drawRect(28,43,40,27);
		 }
	 else
	 {
		 FontSet.normal.drawText(g,"ENGLISH",centerX, y, align);
	 }
	 g.drawImage(flagEn, 30, 45, Graphics.TOP | Graphics.LEFT); 
	 y += 45;
	 if(selected == 1)
		 {
		 FontSet.highlight.drawText(g,"FRANÇAIS",centerX, y, align);
	  g.setColor(0xe8e21e);
	  g.drawRect(28,88,40,27);
		 }
	 else
	 {
		 FontSet.normal.drawText(g,"FRANÇAIS",centerX, y, align);
	 }
	 g.drawImage(flagFr, 30, 90, Graphics.TOP | Graphics.LEFT); 
	 y += 45;
	 if(selected == 2)
		 {
		 FontSet.highlight.drawText(g,"ITALIANO",centerX, y, align);
	  g.setColor(0xe8e21e);
	  g.drawRect(28,133,40,27);
		 }
	 else
	 {
		 FontSet.normal.drawText(g,"ITALIANO",centerX, y, align);
	 }
	 g.drawImage(flagIt, 30, 135, Graphics.TOP | Graphics.LEFT); 
	 y += 45;
	 if(selected == 3)
		 {
		 FontSet.highlight.drawText(g,"DEUTSCH",centerX, y, align);
	  g.setColor(0xe8e21e);
	  g.drawRect(28,178,40,27);
		 }
	 else
	 {
		 FontSet.normal.drawText(g,"DEUTSCH",centerX, y, align);
	 }
	 g.drawImage(flagDe, 30, 180, Graphics.TOP | Graphics.LEFT); 
	 y += 45;
	 if(selected == 4)
		 {
		 FontSet.highlight.drawText(g,"ESPAÑOL",centerX, y, align);
	  g.setColor(0xe8e21e);
	  g.drawRect(28,223,40,27);
		 }
	 else
	 {
		 FontSet.normal.drawText(g,"ESPAÑOL",centerX, y, align);
	 }
	 g.drawImage(flagEs, 30, 225, Graphics.TOP | Graphics.LEFT); 
  // The bottom label is in the highlighted language, not the current one, so it changes as the
  // highlight moves.
  switch(selected)
  {
	case 0:
	 FontSet.normal.drawText(g, "SELECT", bluelava.centerX, bluelava.bottomLimit, Graphics.HCENTER);
		break;
		case 1:
	 FontSet.normal.drawText(g, "SÉLECT.", bluelava.centerX, bluelava.bottomLimit, Graphics.HCENTER);
		break;
		case 2:
	 FontSet.normal.drawText(g, "SELEZ.", bluelava.centerX, bluelava.bottomLimit, Graphics.HCENTER);
		break;
		case 3:
   FontSet.normal.drawText(g, "AUSW.", bluelava.centerX, bluelava.bottomLimit, Graphics.HCENTER);
	 break;
	 case 4:
   FontSet.normal.drawText(g, "SELECCIONAR", bluelava.centerX, bluelava.bottomLimit, Graphics.HCENTER);
	 break;	
  }
	}


	/**
	 * Called when a key is pressed.
	 * @param keyCode The key code.
	 * @return True if the event was handled.
	 */
	public boolean handleKey(int keyCode)
	{
				switch (keyCode)
		{
		case 1: // up
			// The highlight stays within 0 to 4; at either end the key does nothing and no repaint
			// is requested.
			if (selected > 0)
			{
				--selected;
				bluelava.repaintNow();			}
			break;

		case 2: // down
			if (selected < 4)
			{
				selected += 1;
				bluelava.repaintNow();
			}
			break;
		case 5: // select
		{
		 // The code chosen here builds the resource names. For example, index 1 gives "fr" and the
		 // help file "/fr_help.txt".
		 switch(selected)
		 {
		 case 0:
		 languageCode = "en";
		 break;
		 case 1:
		 languageCode = "fr";
		 break;
		 case 2:
		 languageCode = "it";
		 break;
		 case 3:
		 languageCode = "de";
		 break;
		 case 4:
		 languageCode = "es";
		 break;
		 }
		Strings.helpFile = "/"+languageCode+"_help.txt";	
		Strings.load(languageCode, "txt.txt", Strings.text);
		Strings.load(languageCode, "legal.txt", Strings.legal);	
		Strings.language = languageCode;		
		bluelava.replaceScreen("ttclegal",null);
		}
		}
		// Every key is reported as handled, including keys other than 1, 2 and 5, which do
		// nothing.
		return true;
	}
}
