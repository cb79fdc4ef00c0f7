/*
 * Wraps the banned-word list from the plugin's settings and renders it as a colour-coded line; the
 * list reference is read at construction and re-read on reload.
 */
package me.vellatix.bannedwords.lists;

import java.util.Iterator;
import java.util.List;

import me.vellatix.bannedwords.BannedWords;

public final class WordList
{
    public List<String> words;
    public BannedWords plugin;
    
    public WordList(BannedWords plugin)
    {
        this.words = plugin.settings.bannedWords;
        this.plugin = plugin;
    }
    
    private List<String> getWords()
    {
        return this.words;
    }
    
    private int getSize()
    {
        return this.words.size();
    }
    
    // Length of the first listed word, or 0 if there is none
    private int getFirstLength()
    {
        Iterator<String> iterator = this.words.iterator();
        while (iterator.hasNext())
        {
            String word = iterator.next();
            return word.length();
        }
        return 0;
    }
    
    private String getFormatted()
    {
        if ((this.words == null) || (this.words.isEmpty()))
        {
            return "&eWords: &cN/A";
        }
        // For [foo, bar] this yields "&eWords: &7foo&f,&7 bar": only the comma is replaced, so the
        // space after it stays.
        return "&eWords: &7" + this.words.toString().replace("[", "").replace("]", "").replace(",", "&f,&7");
    }
    
    private void reload()
    {
        this.words = this.plugin.settings.bannedWords;
    }
}
