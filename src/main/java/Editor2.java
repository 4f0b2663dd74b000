import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Okno pro editaci slovníčku po stránkách 0-100 a 100-200.
 */

public class Editor2 implements ActionListener, WindowListener, ItemListener 
{
	/**
	 * Each editor has its own sentence buffers, so two open windows keep their own data.
	 */
	private String[] vety_cr = new String[1000]; // Tu se ukladaji vety ceskym jazykem
	private String[] vety_en = new String[1000]; // Tu se ukladaji vety cizim jazykem
	/**
	 * Index 0-99 is the first page, 100-199 the second page; 200 is never used by the page logic.
	 */
	private String[] pozicka = new String[201]; // pomocna promenna, zde se ukladaji vety cizim jazykem pri prepinani stranek
	private String[] pozicka2 = new String[201]; // Totez pro vety ceskym jazykem
	private String slovnicek_predani;
	private String slovnicek_predani2;
	JScrollPane scrollPane;
	JComboBox strankyComboBox; // Objekt drop down menu pro Editor2
	JTable table; // Tabulka pro editaci slovníčku
	int zobrazena_druha_stranka = 0;
	int zobrazena_prvni_stranka = 0;
	int fik3 = 0;
	/**
	 * Set to 1 by an edit in the table (a page switch keeps it as it was) or by a failed write,
	 * and reset to 0 by a save from the button.
	 */
	private int editace = 0; // vyuzito k rozhodnuti o ulozeni / neulozeni
	private int  jazyk2;
	static String[] preklad_domaci_jazyk = {"Česky","Native Language","Czeski"};
	static String[] preklad_cizi_jazyk = {"Cizí jazyk","Foreign language","Obcy język"};
	static String[] preklad_uložit = {"Uložit","Save","Ułożyć"};
	static String[] preklad_chyba_ulozeni = {"Nepodařilo se uložit data do souboru","Error with save data in to file","Nie udało się zapisać dane do pliku"};
	static String[] preklad_opravdu_ulozit = {"Slovník není uložený, uložit?","Dictonary has been modified. Save changes?","Słownik nie jest zapisany,ułożyć?"};

    static String adresar = "slovicka";
	
	public static void main(String[] args) // Spuštění: soubor s češtinou a číslo jazyka
	{
		new Editor2().spust(args[0], Integer.parseInt(args[1]));
	}

	public void spust(String slovnicek, int jazyk) 
	{
		slovnicek_predani = slovnicek; // Uloží název souboru s češtinou

		int pocet_vet = 0; // vyuzito k rozdeleni vet
        jazyk2 = jazyk; // Uloží čislo jazyka
		try 
        { // Nacte ze souboru vety ceskym jazykem
	    
	    BufferedReader vstup = new BufferedReader(new FileReader(slovnicek));

        String radek;
	    
        while (pocet_vet < pozicka2.length && (radek = vstup.readLine()) != null) 
        {
            // Reading stops when pozicka2 is full; lines after it are not read.
            vety_cr[pocet_vet] = radek;
            pozicka2[pocet_vet] = radek;
            pocet_vet++;
        }
	    
        vstup.close();
	    
       } 
        catch (IOException ex) 
        {
		JOptionPane.showMessageDialog(null, preklad_chyba_ulozeni[jazyk2], Preklady.preloz_chyba(jazyk), JOptionPane.WARNING_MESSAGE);
      }
        
	int delka_retezce =slovnicek.length();
	// Assumes a four-character extension: "lekce.txt" becomes "lekce" and then "lekce.tx2". A name
	// shorter than 4 characters throws StringIndexOutOfBoundsException.
	String slovnicek2 = slovnicek.substring(0,delka_retezce-4);
	slovnicek2 += ".tx2";
	slovnicek_predani2 = slovnicek2;
	System.out.println(slovnicek2);
	int pocet_vet2 = 0; // vyuzito k rozdeleni vet

	try 
	{ // Nacte ze souboru .tx2 vety cizim jazykem
			
		BufferedReader vstup = new BufferedReader(new FileReader(slovnicek2));
	    
		String radek;
	    
		while (pocet_vet2 < pozicka.length && (radek = vstup.readLine()) != null) 
	    {
	        // Line i here pairs with line i of the Czech file; the pairing rests only on line
	        // order.
	        vety_en[pocet_vet2] = radek;
	        pozicka[pocet_vet2] = radek;
	        pocet_vet2++;   
	    }
	    
	    vstup.close();
	    
	}
	catch (IOException ex) 
	{
		JOptionPane.showMessageDialog(null, preklad_chyba_ulozeni[jazyk], Preklady.preloz_chyba(jazyk), JOptionPane.WARNING_MESSAGE);
	}

    // Zobrazeni prvnich 100 vet slovniku v tabulce

 final Object[][] rowData = // Cisla slov a objekty jazyka
	{
		    {"<HTML><b>1</b></HTML>",vety_en[0], vety_cr[0]},
		    {2,vety_en[1], vety_cr[1]},
		    {3,vety_en[2], vety_cr[2]},
		    {4,vety_en[3], vety_cr[3]},
		    {5,vety_en[4], vety_cr[4]},
		    {6,vety_en[5], vety_cr[5]},
		    {7,vety_en[6], vety_cr[6]},
		    {8,vety_en[7], vety_cr[7]},
		    {9,vety_en[8], vety_cr[8]},
		    {"<HTML><b>10</b></HTML>", vety_en[9], vety_cr[9]},
		    {11,vety_en[10], vety_cr[10]},
		    {12,vety_en[11], vety_cr[11]},
		    {13,vety_en[12], vety_cr[12]},
		    {14,vety_en[13], vety_cr[13]},
		    {15,vety_en[14], vety_cr[14]},
		    {16,vety_en[15], vety_cr[15]},
		    {17,vety_en[16], vety_cr[16]},
		    {18,vety_en[17], vety_cr[17]},
		    {19,vety_en[18], vety_cr[18]},
		    {"<HTML><b>20</b></HTML>", vety_en[19], vety_cr[19]},
		    {21,vety_en[20], vety_cr[20]},
		    {22,vety_en[21], vety_cr[21]},
		    {23,vety_en[22], vety_cr[22]},
		    {24,vety_en[23], vety_cr[23]},
		    {25,vety_en[24], vety_cr[24]},
		    {26,vety_en[25], vety_cr[25]},
		    {27,vety_en[26], vety_cr[26]},
		    {28,vety_en[27], vety_cr[27]},
		    {29,vety_en[28], vety_cr[28]},
		    {"<HTML><b>30</b></HTML>", vety_en[29], vety_cr[29]},
            {31,vety_en[30], vety_cr[30]},
		    {32,vety_en[31], vety_cr[31]},
		    {33,vety_en[32], vety_cr[32]},
		    {34,vety_en[33], vety_cr[33]},
		    {35,vety_en[34], vety_cr[34]},
		    {36,vety_en[35], vety_cr[35]},
		    {37,vety_en[36], vety_cr[36]},
		    {38,vety_en[37], vety_cr[37]},
		    {39,vety_en[38], vety_cr[38]},
		    {"<HTML><b>40</b></HTML>", vety_en[39], vety_cr[39]},
		    {41,vety_en[40], vety_cr[40]},
		    {42,vety_en[41], vety_cr[41]},
		    {43,vety_en[42], vety_cr[42]},
		    {44,vety_en[43], vety_cr[43]},
		    {45,vety_en[44], vety_cr[44]},
		    {46,vety_en[45], vety_cr[45]},
		    {47,vety_en[46], vety_cr[46]},
		    {48,vety_en[47], vety_cr[47]},
		    {49,vety_en[48], vety_cr[48]},
		    {"<HTML><b>50</b></HTML>", vety_en[49], vety_cr[49]},
		    {51,vety_en[50], vety_cr[50]},
		    {52,vety_en[51], vety_cr[51]},
		    {53,vety_en[52], vety_cr[52]},
		    {54,vety_en[53], vety_cr[53]},
		    {55,vety_en[54], vety_cr[54]},
		    {56,vety_en[55], vety_cr[55]},
		    {57,vety_en[56], vety_cr[56]},
		    {58,vety_en[57], vety_cr[57]},
		    {59,vety_en[58], vety_cr[58]},
		    {"<HTML><b>60</b></HTML>", vety_en[59], vety_cr[59]},
		    {61,vety_en[60], vety_cr[60]},
		    {62,vety_en[61], vety_cr[61]},
		    {63,vety_en[62], vety_cr[62]},
		    {64,vety_en[63], vety_cr[63]},
		    {65,vety_en[64], vety_cr[64]},
		    {66,vety_en[65], vety_cr[65]},
		    {67,vety_en[66], vety_cr[66]},
		    {68,vety_en[67], vety_cr[67]},
		    {69,vety_en[68], vety_cr[68]},
		    {"<HTML><b>70</b></HTML>", vety_en[69], vety_cr[69]},
		    {71,vety_en[70], vety_cr[70]},
		    {72,vety_en[71], vety_cr[71]},
		    {73,vety_en[72], vety_cr[72]},
		    {74,vety_en[73], vety_cr[73]},
		    {75,vety_en[74], vety_cr[74]},
		    {76,vety_en[75], vety_cr[75]},
		    {77,vety_en[76], vety_cr[76]},
		    {78,vety_en[77], vety_cr[77]},
		    {79,vety_en[78], vety_cr[78]},
		    {"<HTML><b>80</b></HTML>", vety_en[79], vety_cr[79]},
		    {81,vety_en[80], vety_cr[80]},
		    {82,vety_en[81], vety_cr[81]},
		    {83,vety_en[82], vety_cr[82]},
		    {84,vety_en[83], vety_cr[83]},
		    {85,vety_en[84], vety_cr[84]},
		    {86,vety_en[85], vety_cr[85]},
		    {87,vety_en[86], vety_cr[86]},
		    {88,vety_en[87], vety_cr[87]},
		    {89,vety_en[88], vety_cr[88]},
		    {"<HTML><b>90</b></HTML>", vety_en[89], vety_cr[89]},
		    {91,vety_en[90], vety_cr[90]},
		    {92,vety_en[91], vety_cr[91]},
		    {93,vety_en[92], vety_cr[92]},
		    {94,vety_en[93], vety_cr[93]},
		    {95,vety_en[94], vety_cr[94]},
		    {96,vety_en[95], vety_cr[95]},
		    {97,vety_en[96], vety_cr[96]},
		    {98,vety_en[97], vety_cr[97]},
		    {99,vety_en[98], vety_cr[98]},
		    {"<HTML><b>100</b></HTML>", vety_en[99], vety_cr[99]}
        };
        
        final String[] columnNames = 
        {"<HTML><b>" + "Č" + "</b></HTML>",
         "<HTML><b>" + preklad_cizi_jazyk[jazyk] + "</b></HTML>",
         "<HTML><b>" + preklad_domaci_jazyk[jazyk] + "</b></HTML>"};

        table = new JTable(rowData, columnNames);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Taken before the widths below are set, so it reflects the default column widths.
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
		table.getColumnModel().getColumn(0).setPreferredWidth(24);
		table.getColumnModel().getColumn(1).setPreferredWidth(225);
		table.getColumnModel().getColumn(2).setPreferredWidth(224);

   //Create the scroll pane and add the table to it. 
    scrollPane = new JScrollPane(table);
    
    TableModelListener tableModelListener = new TableModelListener() 
    {
			@Override
			public void tableChanged(TableModelEvent e) 
			{
				editace = 1;
			}
    };
    // Registered after the table is filled, so the initial data does not mark the dictionary as
    // modified.
    table.getModel().addTableModelListener(tableModelListener);
    
    
    FlowLayout layout_text2 = new FlowLayout(FlowLayout.CENTER,3,3);
    JPanel buttonPanela3 = new JPanel(layout_text2);
	JButton tl1 = new JButton(preklad_uložit[jazyk]);
	buttonPanela3.add(tl1);
	tl1.addActionListener(this);

	String[] names = { "0-100", "100-200" };
	strankyComboBox = new JComboBox(names);
	strankyComboBox.setMaximumRowCount(3);
	strankyComboBox.addItemListener(this);
	buttonPanela3.add(strankyComboBox);
    
    
    JFrame Frame_Editor2 = new JFrame("Editace slovníku-"+slovnicek); 
    Frame_Editor2.add(scrollPane, BorderLayout.CENTER); // pridani tabulky do okna
    Frame_Editor2.add(buttonPanela3, BorderLayout.SOUTH);
    Frame_Editor2.setSize(500,600);
    Frame_Editor2.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // zavřením okna program skončí
    Frame_Editor2.setVisible(true);
    Frame_Editor2.addWindowListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent event) 
	{
		if (table.isEditing()) table.getCellEditor().stopCellEditing(); // vezme i text rozepsané buňky
		// Compares by reference: works because the button was built with the same array element,
		// so the action command is that exact String.
		if (event.getActionCommand() == preklad_uložit[jazyk2]) // Uloží vety do 2 souboru
        {
           editace= 0; // chyba při ukládání ji v uloz() nastaví zpět na 1
           uloz();
        }
	}

	@Override
	public void windowActivated(WindowEvent arg0) 
	{
		
	}

	@Override
	public void windowClosed(WindowEvent arg0) 
	{
		
	}

	@Override
	public void windowClosing(WindowEvent arg0) 
	{
		if (table.isEditing()) table.getCellEditor().stopCellEditing(); // vezme i text rozepsané buňky
		if (editace == 1)
    	{
    	// With options null the dialog shows the default Yes/No buttons.
    	int n = JOptionPane.showOptionDialog(null,
    	preklad_opravdu_ulozit[jazyk2],
    	Preklady.preloz_varovani(jazyk2),        
    	JOptionPane.YES_NO_OPTION,
    	JOptionPane.QUESTION_MESSAGE,
    	null,     //no custom icon, 
    	null,  //button titles
    	null //default button title
    	);
    	// Any other answer, including closing the dialog, discards the changes.
    	if(n == JOptionPane.YES_OPTION)
    	{
    		uloz();
    	}
    	}
		

   // Clears only the first 500 sentence slots of the 1000-slot arrays, and 200 of the 201 page
   // slots.
   for(int pocitac5 = 0;pocitac5 <500;pocitac5++) // Uvolneni pameti od proměnných
   {
		 vety_cr[pocitac5] = null;
		 vety_en[pocitac5] = null;
   }
   for(int pocitac6 = 0;pocitac6 <200;pocitac6++)
   {
	 pozicka[pocitac6] = null;
     pozicka2[pocitac6] = null;
   }
		
	}

	@Override
	public void windowDeactivated(WindowEvent arg0) 
	{
		
	}

	@Override
	public void windowDeiconified(WindowEvent arg0) 
	{
		
	}

	@Override
	public void windowIconified(WindowEvent arg0) 
	{
		
	}

	@Override
	public void windowOpened(WindowEvent arg0) 
	{
		
	}

	@Override
	public void itemStateChanged(ItemEvent e) 
	{
		if (table.isEditing()) table.getCellEditor().stopCellEditing(); // vezme i text rozepsané buňky
		int editace_pred = editace; // samotné přepnutí stránky není úprava
		// The combo items are the literal array entries from spust, so reference comparison with
		// the same literals matches; a selection changed to any other String object would not.
		if (strankyComboBox.getSelectedItem() == "100-200") 
		{
			
			 // zobrazena_druha_stranka stays 1 while page 100-200 is shown, so a repeated selection event does not
			 // copy the second page back over the first-page slots.
			 if (zobrazena_druha_stranka != 1)
			 {
				  // obnoveni vet v poli ze soucasne tabulky protoze od posledni navstevy okna se mohly zmenit
			     for(int pocitadlo = 0;pocitadlo <100;pocitadlo++) 
				  {
					pozicka[pocitadlo] = (String)table.getValueAt(pocitadlo,1);    
                    pozicka2[pocitadlo] = (String)table.getValueAt(pocitadlo,2);    
			     }
		// Shows page 101-200: row r gets number 101+r and the strings stored at index 100+r, so
		// row 0 holds pozicka[100], labelled 101.
		for(int citac = 1;citac < 101;citac++)
		{
				 // Each setValueAt fires tableChanged; editace is restored at the end, so switching
				 // pages alone is no edit.
				 table.setValueAt((100+citac), (citac -1), 0); // aktualizace čísel
                 table.setValueAt(pozicka[100+citac-1],(citac -1),1);
                 table.setValueAt(pozicka2[100+citac-1],(citac -1),2);
	    }
		System.out.println("Jsem tu");
		System.out.println(pozicka2[3]);
		zobrazena_druha_stranka = 1;
		}
			 // Clearing zobrazena_prvni_stranka lets the next switch to 0-100 save the visible second page into
			 // indexes 100-199.
			 zobrazena_prvni_stranka = 0;
		}
		if (strankyComboBox.getSelectedItem() == "0-100") 
		{
			
			
			 
		// Rows are copied back into indexes 100-199 before the table is refilled, otherwise edits
		// on the second page are lost.
		if(zobrazena_prvni_stranka != 1)
		{
			for(int pocitadlo = 0;pocitadlo <100;pocitadlo++) 
		  {
		    pozicka[(100+pocitadlo)] = (String)table.getValueAt(pocitadlo,1);    
            pozicka2[(100+pocitadlo)] = (String)table.getValueAt(pocitadlo,2);
          
		  }
			zobrazena_prvni_stranka = 1;
	    for(int citac = 1;citac < 101;citac++)
		{
			 table.setValueAt((citac), (citac -1), 0); // aktualizace čísel
             table.setValueAt(pozicka[citac-1],(citac -1),1);
             table.setValueAt(pozicka2[citac-1],(citac -1),2);
	    }
	    zobrazena_druha_stranka = 0; // nastavení zobrazena_druha_stranka na původní hodnotu
		}
		
		}
		editace = editace_pred;
	}
	
	        
        /**
         * Writes both files from the pozicka buffers, foreign sentences to the .tx2 file and Czech
         * ones to the file given to spust; a write error is shown and keeps the dictionary marked
         * as modified, but does not stop the other file from being written.
         */
        public void uloz() // Ukládá data z tabulky do souborů
        {
         // The visible page is copied into indexes 0-99 first; indexes 100-199 hold whatever the
         // last page switch stored.
         if(strankyComboBox.getSelectedItem() == "0-100")
         {
        	  for(int pocitadlo = 0;pocitadlo <100;pocitadlo++) // zkopiruje vysledky do pozicky aby se nastavily kdyz prejde na druhe okno
     	     {
     			pozicka[pocitadlo] = (String)table.getValueAt(pocitadlo,1);    
        	     	
     	     }
        	  
        	  for(int pocitadlo = 0;pocitadlo <100;pocitadlo++) // zkopiruje vysledky do pozicky aby se nastavily kdyz prejde na druhe okno
    	     {
        		 pozicka2[pocitadlo] = (String)table.getValueAt(pocitadlo,2);
    	     }
        	  
        	  String textik1 ="";
        	  String textik2 ="";
        	  // Only indexes 0-199 are written, so lines beyond 200 read from the files are
        	  // dropped on save.
        	  for(int pocitadlo3 = 0;pocitadlo3 <200;pocitadlo3++)
             {
             	// A slot is written when either language is filled; a missing side is written as
             	// an empty line, so both files keep the same line count and line i of one file
             	// matches line i of the other.
             	if(pozicka[pocitadlo3] != null || pozicka2[pocitadlo3] != null) // kontrola jestli je hodnota zadana
             		
             	{
             		textik1 = textik1+(pozicka[pocitadlo3] == null ? "" : pozicka[pocitadlo3])+"\n";
                     
             		textik2 = textik2+(pozicka2[pocitadlo3] == null ? "" : pozicka2[pocitadlo3])+"\n";
                     System.out.println(textik2);
             		
             	}
             }
        	  
        	  try // Ulozeni textu z pole pozicka, obsahuje nove ulozene zadani
              {
			
        		  // FileOutputStream truncates the file, so the .tx2 file is rewritten from the
        		  // whole buffer, not appended to.
        		  PrintWriter vystup = new PrintWriter(new FileOutputStream(slovnicek_predani2));
                  vystup.print(textik1);
                  vystup.close();
                  if (vystup.checkError()) throw new IOException(); // PrintWriter chybu zápisu sám nehlásí
                  
              }
              catch(IOException ex)
              {
            	editace = 1; // neuložená data zůstanou označená jako změněná
    			JOptionPane.showMessageDialog(null, preklad_chyba_ulozeni[jazyk2], Preklady.preloz_chyba(jazyk2), JOptionPane.WARNING_MESSAGE);
              }

              try // Ulozeni textu z pole pozicka2, obsahuje nove ulozene zadani
              {
			
            	  PrintWriter vystup2 = new PrintWriter(new FileOutputStream(slovnicek_predani)); 
            	  vystup2.print(textik2);
            	  vystup2.close();
            	  if (vystup2.checkError()) throw new IOException(); // PrintWriter chybu zápisu sám nehlásí
            	  
              }
              catch(IOException ex)
              {
            	  editace = 1; // neuložená data zůstanou označená jako změněná
            	  JOptionPane.showMessageDialog(null, preklad_chyba_ulozeni[jazyk2], Preklady.preloz_chyba(jazyk2), JOptionPane.WARNING_MESSAGE);
              
              }
          }
         
         // The current page is copied into 100-199 first so unsaved edits on the visible page are
         // included in the file.
         if(strankyComboBox.getSelectedItem() == "100-200" && fik3 != 1)
         {
        	
        		  for(int pocitadlow = 0;pocitadlow <100;pocitadlow++) // zkopiruje vysledky do pozicky aby se nastavily kdyz prejde na druhe okno
        	     {
        	     	pozicka[(100+pocitadlow)] = (String)table.getValueAt(pocitadlow,1);    
        	     	
        	     }
			
        	  for(int pocitadlow = 0;pocitadlow <100;pocitadlow++) // zkopiruje vysledky do pozicky aby se nastavily kdyz prejde na druhe okno
		     {
		     	pozicka2[(100+pocitadlow)] = (String)table.getValueAt(pocitadlow,2);
		     }
        	
        	String textik1 ="";
      	  	String textik2 ="";
      	  	for(int pocitadlo3 = 0;pocitadlo3 <200;pocitadlo3++)
            {
            	if(pozicka[pocitadlo3] != null || pozicka2[pocitadlo3] != null) // kontrola jestli je hodnota zadana
            	{
            		textik1 = textik1+(pozicka[pocitadlo3] == null ? "" : pozicka[pocitadlo3])+"\n";
                    
            		textik2 = textik2+(pozicka2[pocitadlo3] == null ? "" : pozicka2[pocitadlo3])+"\n";
            	}
            }
        	 try // Ulozeni textu z pole pozicka, obsahuje nove ulozene zadani
             {
			
             PrintWriter vystup = new PrintWriter(new FileOutputStream(slovnicek_predani2));
             vystup.print(textik1);
             vystup.close();
             if (vystup.checkError()) throw new IOException(); // PrintWriter chybu zápisu sám nehlásí
             }
             catch(IOException ex)
             {
            	 editace = 1; // neuložená data zůstanou označená jako změněná
        		 JOptionPane.showMessageDialog(null, preklad_chyba_ulozeni[jazyk2], Preklady.preloz_chyba(jazyk2), JOptionPane.WARNING_MESSAGE);
                 
             }

             try // Ulozeni textu z pole pozicka2, obsahuje nove ulozene zadani
             {
			
             PrintWriter vystup2 = new PrintWriter(new FileOutputStream(slovnicek_predani));
             vystup2.print(textik2);
             vystup2.close();
             if (vystup2.checkError()) throw new IOException(); // PrintWriter chybu zápisu sám nehlásí
            
             }
             catch(IOException ex)
             {
            	 editace = 1; // neuložená data zůstanou označená jako změněná
        		 JOptionPane.showMessageDialog(null, preklad_chyba_ulozeni[jazyk2], Preklady.preloz_chyba(jazyk2), JOptionPane.WARNING_MESSAGE);
                 
             }
             fik3 = 0;
         }
        }

}
