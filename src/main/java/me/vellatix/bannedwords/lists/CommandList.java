/*
 * Wraps the banned-command list from the plugin's settings and turns it into a colour-coded
 * summary line. The list is taken by reference at construction and again on reload, so it matches
 * whatever list the settings field holds at that moment.
 */
package me.vellatix.bannedwords.lists;

import java.util.Iterator;
import java.util.List;

import me.vellatix.bannedwords.BannedWords;

public final class CommandList
{
    public List<String> commands;
    public BannedWords plugin;
    
    public CommandList(BannedWords plugin)
    {
        this.plugin = plugin;
        this.commands = this.plugin.settings.bannedCommands;
    }
    
    private List<String> getCommands()
    {
        return this.commands;
    }
    
    private int getSize()
    {
        return this.commands.size();
    }
    
    // Length of the first listed command, or 0 if there is none
    private int getFirstLength()
    {
        Iterator<String> iterator = this.commands.iterator();
        while (iterator.hasNext())
        {
            String command = iterator.next();
            return command.length();
        }
        return 0;
    }
    
    private String getFormatted()
    {
        if ((this.commands == null) || (this.commands.isEmpty()))
        {
            return "&eCommands: &cN/A";
        }
        // For [ban, kick], toString gives "[ban, kick]" and the brackets are dropped. Each ", "
        // then becomes "&f,&7 /", giving "&eCommands: &7/ban&f,&7 /kick"; the leading slash covers
        // the first entry.
        return "&eCommands: &7/" + this.commands.toString().replace("[", "").replace("]", "").replace(", ", "&f,&7 /");
    }
    
    private void reload()
    {
        this.commands = this.plugin.settings.bannedCommands;
    }
}
