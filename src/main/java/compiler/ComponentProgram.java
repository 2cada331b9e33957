/*
 * The result of a component compile: it runs against a TimeTable and supplies alias resolution and
 * highlight management.
 */
package compiler;

import executer.timetable.AliasResolver;
import executer.timetable.HighlightManager;
import executer.timetable.TimeTable;

public interface ComponentProgram {
    void execute(TimeTable tt) throws Exception;
    AliasResolver getAliasResolver();
    HighlightManager getHighlightManager();
}
