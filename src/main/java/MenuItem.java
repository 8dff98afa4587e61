/**
 * One choice of a Menu: the id returned by Menu.getSelection and its text.
 */
public final class MenuItem
{
	/**
	 * Need not match the item's position in its menu.
	 */
	public int id;
	public String text;

	public MenuItem(int id, String text)
	{
		this.id = id;
		this.text = text;
	}
}
