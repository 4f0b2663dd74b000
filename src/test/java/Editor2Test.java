/*
 * Drives the vocabulary editor window end to end: each test writes a pair of lesson files, opens
 * them through Editor2.main in English (language 1), then types into the table, switches pages,
 * saves or closes the window like a user would. Helpers find components by walking the window's
 * component tree and poll for windows and dialogs, because dialogs appear asynchronously. Every UI
 * action runs on the Swing event thread. Closing the window goes through zavri, which answers any
 * question dialog and checks that the window was disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Each test opens the editor through main, works its window and closes it. Language 1:
 * English texts.
 */

public class Editor2Test 
{
	/**
	 * Each test gets a fresh temporary folder, and parek creates a separate subfolder in it for
	 * each lesson pair.
	 */
	@Rule
	public TemporaryFolder slozka = new TemporaryFolder();
	/**
	 * Bounds each test to 60 seconds, longer than the roughly 10-second polling waits of okno,
	 * odpovez and zavri.
	 */
	@Rule
	public Timeout limit = Timeout.seconds(60);

	@Test
	public void otevreniUkazeDvojiceVeSloupcich() throws Exception
	{
		JFrame okno = otevri(parek(2));
		JTable tabulka = najdi(okno, JTable.class).get(0);
		// Column 1 holds lines from the .tx2 file and column 2 lines from the .txt file, so row 1
		// is the second line of each.
		assertEquals("en2", tabulka.getValueAt(1, 1));
		assertEquals("cz2", tabulka.getValueAt(1, 2));
		assertEquals("<HTML><b>Foreign language</b></HTML>", tabulka.getColumnName(1));
		assertEquals("<HTML><b>Native Language</b></HTML>", tabulka.getColumnName(2));
		// Nothing was edited, so closing asks no question and zavri returns null.
		assertNull(zavri(okno, 1));
	}

	@Test
	public void druhaStrankaUkazeRadky101Az200APrepnutiNeniUprava() throws Exception
	{
		JFrame okno = otevri(parek(150));
		JTable tabulka = najdi(okno, JTable.class).get(0);
		strana(okno, "100-200");
		assertEquals(101, tabulka.getValueAt(0, 0));
		assertEquals("en101", tabulka.getValueAt(0, 1));
		assertEquals("cz101", tabulka.getValueAt(0, 2));
		strana(okno, "0-100");
		// Only switching pages, without typing, must not count as a change, so closing asks
		// nothing.
		assertNull(zavri(okno, 1));
	}

	@Test
	public void upravyNaObouStrankachZustanouPoPrepnuti() throws Exception
	{
		JFrame okno = otevri(parek(150));
		JTable tabulka = najdi(okno, JTable.class).get(0);
		// The edit stays open without Enter, and switching pages must still keep its text.
		napis(tabulka, 5, 1, "X");
		strana(okno, "100-200");
		napis(tabulka, 5, 2, "Y");
		strana(okno, "0-100");
		assertEquals("X", tabulka.getValueAt(5, 1));
		strana(okno, "100-200");
		assertEquals("Y", tabulka.getValueAt(5, 2));
		assertEquals("Warning", zavri(okno, 1));
	}

	@Test
	public void ulozitZapiseObeStrankyDoObouSouboru() throws Exception
	{
		String soubor = parek(120);
		JFrame okno = otevri(soubor);
		JTable tabulka = najdi(okno, JTable.class).get(0);
		napis(tabulka, 0, 1, "X");
		strana(okno, "100-200");
		napis(tabulka, 20, 1, "bird"); // řádek bez češtiny, text ještě v editoru
		SwingUtilities.invokeAndWait(ulozit(okno)::doClick);
		List<String> cizi = radky(soubor.replace(".txt", ".tx2"));
		List<String> ceske = radky(soubor);
		assertEquals(121, cizi.size());
		assertEquals(121, ceske.size());
		assertEquals("X", cizi.get(0));
		assertEquals("en120", cizi.get(119));
		assertEquals("bird", cizi.get(120));
		assertEquals("cz120", ceske.get(119));
		assertEquals("", ceske.get(120));
		assertNull(zavri(okno, 1));
	}

	@Test
	public void dveOtevrenaOknaUkladajiKazdeSvaData() throws Exception
	{
		String soubor = parek(150);
		JFrame okno = otevri(soubor);
		String soubor2 = parek(2);
		JFrame okno2 = otevri(soubor2);
		// Saving the second window writes only its own 2 lines, and the first window still saves
		// all 150 of its own.
		SwingUtilities.invokeAndWait(ulozit(okno2)::doClick);
		assertEquals(2, radky(soubor2).size());
		assertNull(zavri(okno2, 1));
		SwingUtilities.invokeAndWait(ulozit(okno)::doClick);
		assertEquals(150, radky(soubor).size());
		assertEquals(150, radky(soubor.replace(".txt", ".tx2")).size());
		assertNull(zavri(okno, 1));
	}

	@Test
	public void zavreniSUpravouSeZeptaAUloziJenNaAno() throws Exception
	{
		String soubor = parek(2);
		JFrame okno = otevri(soubor);
		napis(najdi(okno, JTable.class).get(0), 0, 2, "X");
		// Button 1 (No) leaves the file unchanged, so reopening it shows the original text.
		assertEquals("Warning", zavri(okno, 1)); // No
		assertEquals("cz1", radky(soubor).get(0));
		okno = otevri(soubor);
		napis(najdi(okno, JTable.class).get(0), 0, 2, "X");
		assertEquals("Warning", zavri(okno, 0)); // Yes
		assertEquals("X", radky(soubor).get(0));
		assertEquals("en1", radky(soubor.replace(".txt", ".tx2")).get(0));
	}

	@Test
	public void chybejiciANezapsatelnySouborUkazeVarovani() throws Exception
	{
		String soubor = parek(2);
		File cizi = new File(soubor.replace(".txt", ".tx2"));
		cizi.delete();
		// main runs on its own thread because the missing .tx2 raises an Error dialog during
		// opening, which this thread then answers.
		new Thread(() -> Editor2.main(new String[] {soubor, "1"})).start();
		assertEquals("Error", odpovez(0));
		JFrame okno = okno(soubor);
		JTable tabulka = najdi(okno, JTable.class).get(0);
		assertEquals("cz1", tabulka.getValueAt(0, 2));
		// With no .tx2 file, the foreign column stays null.
		assertNull(tabulka.getValueAt(0, 1));
		cizi.mkdir(); // složka místo souboru nejde zapsat ani pod rootem
		// Uses invokeLater, because the modal Error dialog would block invokeAndWait until someone
		// answered it.
		SwingUtilities.invokeLater(ulozit(okno)::doClick);
		assertEquals("Error", odpovez(0));
		cizi.delete();
		Files.createSymbolicLink(cizi.toPath(), new File("/dev/full").toPath()); // plný disk
		SwingUtilities.invokeLater(ulozit(okno)::doClick);
		assertEquals("Error", odpovez(0));
		// Failed saves leave the edits counted as unsaved.
		assertEquals("Warning", zavri(okno, 1)); // neuložená data
	}

	// Soubor s řádky cz1..czN a k němu .tx2 s řádky en1..enN
	private String parek(int pocet) throws Exception
	{
		List<String> ceske = new ArrayList<>();
		List<String> cizi = new ArrayList<>();
		File adresar = slozka.newFolder(); // každý pár ve vlastní složce
		for (int i = 1; i <= pocet; i++)
		{
			ceske.add("cz" + i);
			cizi.add("en" + i);
		}
		Files.write(new File(adresar, "lekce.tx2").toPath(), cizi);
		// Returns the .txt path, from which tests get the .tx2 path by replacing the extension;
		// the window title also contains this path.
		return Files.write(new File(adresar, "lekce.txt").toPath(), ceske).toString();
	}

	private static List<String> radky(String soubor) throws Exception
	{
		return Files.readAllLines(new File(soubor).toPath());
	}

	private static JFrame otevri(String soubor) throws Exception
	{
		Editor2.main(new String[] {soubor, "1"});
		return okno(soubor);
	}

	private static JFrame okno(String soubor) throws Exception
	{
		// Polls up to 200 times at 50 ms (about 10 seconds) for a showing frame whose title is
		// exactly this prefix plus the path.
		for (int i = 0; i < 200; i++, Thread.sleep(50))
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().equals("Editace slovníku-" + soubor))
					return (JFrame) f;
		throw new AssertionError("no window for " + soubor);
	}

	// Píše do buňky jako uživatel, bez Enteru
	private static void napis(JTable tabulka, int radek, int sloupec, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			// editCellAt starts the cell editor, and setting its text without stopping the edit
			// leaves the value uncommitted.
			tabulka.editCellAt(radek, sloupec);
			((JTextField) tabulka.getEditorComponent()).setText(text);
		});
	}

	private static JButton ulozit(JFrame okno)
	{
		// Looks for the English label because of language 1; get() throws if no such button
		// exists.
		return najdi(okno, JButton.class).stream().filter(b -> "Save".equals(b.getText())).findFirst().get();
	}

	private static void strana(JFrame okno, String strana) throws Exception
	{
		// setSelectedItem fires the combo box's listeners just as a user's choice does.
		SwingUtilities.invokeAndWait(() -> najdi(okno, JComboBox.class).get(0).setSelectedItem(strana));
	}

	private static JDialog dialog()
	{
		// Returns the first showing JDialog among all windows; the tests keep only one dialog open
		// at a time.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				return (JDialog) w;
		return null;
	}

	// Počká na zobrazený dialog, stiskne jeho tlačítko číslo tlacitko a vrátí jeho titulek
	private static String odpovez(int tlacitko) throws Exception
	{
		for (int i = 0; i < 200; i++, Thread.sleep(50))
		{
			JDialog d = dialog();
			if (d != null)
			{
				// The button index follows the component-tree order from najdi; the tests use 0
				// for Yes and 1 for No.
				SwingUtilities.invokeAndWait(najdi(d, JButton.class).get(tlacitko)::doClick);
				return d.getTitle();
			}
		}
		throw new AssertionError("no dialog");
	}

	// Zavře okno jako jeho křížek; na otázku odpoví tlačítkem tlacitko a vrátí její titulek, jinak null
	private static String zavri(JFrame okno, int tlacitko) throws Exception
	{
		// Uses invokeLater because a close with unsaved edits opens a modal question, which the
		// loop below answers.
		SwingUtilities.invokeLater(() -> okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING)));
		String titulek = null;
		// The loop stops once the window is disposed or after about 10 seconds; if the window is
		// still displayable, the assertFalse below fails.
		for (int i = 0; i < 200 && okno.isDisplayable(); i++, Thread.sleep(50))
			if (dialog() != null)
				titulek = odpovez(tlacitko);
		assertFalse(okno.isDisplayable());
		return titulek;
	}

	private static <T> List<T> najdi(Container kontejner, Class<T> trida)
	{
		List<T> nalezene = new ArrayList<>();
		// Walks depth first, adding each component before its children, so results follow the
		// layout tree order.
		for (Component k : kontejner.getComponents())
		{
			if (trida.isInstance(k))
				nalezene.add(trida.cast(k));
			if (k instanceof Container)
				nalezene.addAll(najdi((Container) k, trida));
		}
		return nalezene;
	}
}
